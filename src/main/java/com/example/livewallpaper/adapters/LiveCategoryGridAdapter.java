/*
 * Shows categories in a RecyclerView. Each holder binds its item to the data-binding layout and
 * loads the category image with a progress bar, and a tap reports the item and its current
 * position to the optional listener.
 */
package com.example.livewallpaper.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.basemodule.base.adapters.BaseAdapter;
import com.example.basemodule.base.adapters.BaseHolder;
import com.example.basemodule.listeners.OnItemClickListener;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.models.MLiveCategory;

import java.util.List;

/**
 * List of live categories; a tap goes to the item click listener, if one is set.
 */
public class LiveCategoryGridAdapter extends BaseAdapter<MLiveCategory, LiveCategoryGridAdapter.LiveCategoryGridHolder> {

    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener<MLiveCategory> onItemClickListener;

    public LiveCategoryGridAdapter(List<MLiveCategory> items) {
        super(items);
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public LiveCategoryGridAdapter setOnItemClickListener(OnItemClickListener<MLiveCategory> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    public LiveCategoryGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, since the RecyclerView adds the view itself.
        return new LiveCategoryGridHolder(ViewUtils.inflate(R.layout.item_grid_category_live, parent, false));
    }

    @Override
    public void onBindViewHolder(final LiveCategoryGridHolder holder, int position) {
        // The base binding runs before the click listener is set.
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not taken from the bound position, so it stays
            // correct after items above have moved.
            if (onItemClickListener != null)
                onItemClickListener.onItemClicked(v, getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
        });
    }

    public static class LiveCategoryGridHolder extends BaseHolder<MLiveCategory> {
        ImageView ivPhoto;
        ProgressBar progressBar;

        public LiveCategoryGridHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        @Override
        protected void bindData(MLiveCategory item, int position) {
            // executePendingBindings applies the new item at once so a recycled view does not
            // briefly show the old one.
            dataBinding.setVariable(BR.data, item);
            dataBinding.executePendingBindings();
            // An empty image URL shows the placeholder, and the bar hides once the load ends
            // either way.
            ViewUtils.loadImageUrl(item.getImage(), ivPhoto, progressBar, R.drawable.ic_thumb_placeholder_dark_noicon);
        }
    }
}
