/*
 * Shows MCategory items as a grid, one item_grid_category row each. The holder fills the row's
 * data binding with the item, then loads the category image into the row's ImageView, with its
 * progress bar passed alongside. Taps on a row go to an optional listener, which is set fluently
 * after construction.
 */
package vn.telladex.blackpink_wallpaper.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.basemodule.BR;
import com.example.basemodule.base.adapters.BaseAdapter;
import com.example.basemodule.base.adapters.BaseHolder;
import com.example.basemodule.listeners.OnItemClickListener;
import com.example.basemodule.utils.ViewUtils;

import java.util.List;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.models.MCategory;
import vn.telladex.blackpink_wallpaper.utils.BindingAdapters;

public class CategoryGridAdapter extends BaseAdapter<MCategory, CategoryGridAdapter.CategoryGridHolder> {

    private OnItemClickListener<MCategory> onItemClickListener;

    public CategoryGridAdapter(List<MCategory> items) {
        super(items);
    }

    /**
     * Returns this so the call can be chained onto the constructor. While no listener is set, row
     * taps are ignored.
     */
    public CategoryGridAdapter setOnItemClickListener(OnItemClickListener<MCategory> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public CategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = ViewUtils.inflate(R.layout.item_grid_category, parent, false);
        return new CategoryGridHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoryGridHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The handler reads holder.getAdapterPosition() when the tap happens, not the position
        // given to this bind. After insertions or removals the reported item and index then still
        // match the row's current place in the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onItemClickListener!=null)
                    onItemClickListener.onItemClicked(v, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    /**
     * Looks up the photo view and progress bar once per inflated row, so rebinding a recycled row
     * does no further view searches.
     */
    public static class CategoryGridHolder extends BaseHolder<MCategory> {
        ImageView ivPhoto;
        ProgressBar progressBar;

        public CategoryGridHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            progressBar = itemView.findViewById(R.id.progress_circular);
        }

        @Override protected void bindData(MCategory item, int position) {
            dataBinding.setVariable(BR.data, item);
            // Evaluates the pending bindings at once, so a recycled row shows the new item's
            // values before it is next drawn instead of briefly keeping the old ones.
            dataBinding.executePendingBindings();
            BindingAdapters.loadCategoryURL(ivPhoto, progressBar, item.getImage());
        }

    }
}
