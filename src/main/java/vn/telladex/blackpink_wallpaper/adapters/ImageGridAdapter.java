/*
 * Shows MImage thumbnails in a grid, with optional multi-select and a favourite toggle per cell.
 * Selection state lives on each MImage through isSelected/setSelected, not in the adapter, so
 * getSelectedImages and setAllSelectedImages walk the item list. Every flag setter calls
 * notifyDataSetChanged, because onBindViewHolder reads the flags on each bind to choose click
 * behaviour and icon visibility. A tap either toggles selection or opens FrgImageDetails with a
 * reveal animation, depending on the flags.
 */
package vn.telladex.blackpink_wallpaper.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.example.basemodule.BR;
import com.example.basemodule.base.adapters.BaseAdapter;
import com.example.basemodule.base.adapters.BaseHolder;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.utils.AnimationUtils;
import com.example.basemodule.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.fragments.FrgImageDetails;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.others.listeners.OnImageSelectionListener;
import vn.telladex.blackpink_wallpaper.utils.BindingAdapters;

public class ImageGridAdapter extends BaseAdapter<MImage, ImageGridAdapter.ImageGridHolder> {

    private OnImageSelectionListener imageSelectionListener;
    /**
     * A tap selects only when both selectionEnabled and selecting are true. A long press toggles
     * selection whenever selectionEnabled is true, even if selecting is false.
     */
    private boolean showRating, selectionEnabled, selecting, hideFavoriteIcon;

    public ImageGridAdapter(List<MImage> items) {
        super(items);
    }

    public void setImageSelectionListener(OnImageSelectionListener imageSelectionListener) {
        this.imageSelectionListener = imageSelectionListener;
    }

    public void setShowRating(boolean showRating) {
        this.showRating = showRating;
        notifyDataSetChanged();
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        notifyDataSetChanged();
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        // Leaving selection mode clears every item's selected flag. That call already notifies, so
        // turning selection off refreshes the grid twice.
        if (!selecting) setAllSelectedImages(false);
        notifyDataSetChanged();
    }

    public void setHideFavoriteIcon(boolean hideFavoriteIcon) {
        this.hideFavoriteIcon = hideFavoriteIcon;
        notifyDataSetChanged();
    }

    /**
     * Keeps item-list order. The result is an empty list, never null, when nothing is selected.
     */
    public List<MImage> getSelectedImages(){
        final List<MImage> selectedImages = new ArrayList<>();
        for (MImage image : getItems()) {
            if (image.isSelected())
                selectedImages.add(image);
        }
        return selectedImages;
    }

    public void setAllSelectedImages(boolean selected) {
        for (MImage image : getItems()) {
            image.setSelected(selected);
        }
        notifyDataSetChanged();
    }

    @Override
    public ImageGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = ViewUtils.inflate(R.layout.item_grid_image, parent, false);
        return new ImageGridHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ImageGridHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Captured at bind time. The tap and long-press handlers act on this object, while the
        // favourite handler re-reads its item from the adapter position.
        final MImage image = getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (selectionEnabled && selecting) {
                    handleWhenItemSelected(image);
                } else {
                    Fragment fragment = MainApplication.activity().getCurrentFragment();
                    // If the current fragment is not a BaseBindingFragment, the tap does nothing.
                    if (fragment instanceof BaseBindingFragment) {
                        View rootView = ((BaseBindingFragment) fragment).getDataBinding().getRoot();
                        int locations[] = new int[2];
                        holder.itemView.getLocationOnScreen(locations);
                        // Centre of the tapped cell in screen coordinates. For example, a cell at
                        // (100, 400) that is 200x300 gives (200, 550). This point and the root
                        // view's size set the reveal's origin and extent. The start and end
                        // colours are the same.
                        int centerX = locations[0] + holder.itemView.getWidth() / 2;
                        int centerY = locations[1] + holder.itemView.getHeight() / 2;
                        AnimationUtils.RevealAnimationSetting animationSetting = AnimationUtils.RevealAnimationSetting.with(centerX, centerY, rootView.getWidth(), rootView.getHeight(), ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark));
                        // The full item list is passed together with the tapped image.
                        MainApplication.activity().pushFragmentWithoutHidingCurrent(FrgImageDetails.newInstance(getItems(), image, animationSetting), true);
                    }
                }

            }
        });
        // The long-press listener is cleared when selection is off, because a recycled row would
        // otherwise keep the one set by an earlier bind.
        if (selectionEnabled) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    handleWhenItemSelected(image);
                    return true;
                }
            });
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
        // Selected cells hide the heart even when hideFavoriteIcon is false.
        if (hideFavoriteIcon || image.isSelected()) {
            holder.ivFavorite.setVisibility(View.GONE);
        } else {
            holder.ivFavorite.setVisibility(View.VISIBLE);
            boolean isFavorite = image.isFavorite();
            holder.ivFavorite.setImageResource(isFavorite ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_border_white);
            holder.ivFavorite.setColorFilter(isFavorite ? ViewUtils.getColor(R.color.yellow) : Color.WHITE);
            holder.ivFavorite.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position is read at tap time, and a null item is skipped.
                    MImage item = getItem(holder.getAdapterPosition());
                    if (item != null) {
                        if (item.isFavorite()) item.removeFavorite();
                        else item.addFavorite();
                        // Rebinds only this row, which redraws the heart icon and its yellow or
                        // white tint.
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            });
        }

    }

    private void handleWhenItemSelected(MImage image) {
        image.setSelected(!image.isSelected());
        // Rebinds just the toggled row. The listener is called after the item's flag has already
        // changed.
        notifyItemChanged(getPosition(image));
        if (imageSelectionListener != null) {
            imageSelectionListener.onImageSelected(image);
        }
    }

    /**
     * The view fields are package-private so ImageDownloadedHolder can load into them.
     */
    public static class ImageGridHolder extends BaseHolder<MImage> {
        ImageView ivPhoto, ivFavorite;
        ProgressBar progressBar;

        public ImageGridHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivFavorite = itemView.findViewById(R.id.ivFavorite);
            progressBar = itemView.findViewById(R.id.progress_circular);
        }

        @Override protected void bindData(MImage item, int position) {
            dataBinding.setVariable(BR.data, item);
            dataBinding.executePendingBindings();
            // Loads from the URL. ImageDownloadedHolder overrides this to load from a local path
            // instead.
            BindingAdapters.loadThumbsURL(ivPhoto, progressBar, item);
        }
    }
}
