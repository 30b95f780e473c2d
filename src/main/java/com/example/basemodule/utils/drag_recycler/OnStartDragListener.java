/*
 * Callback through which an adapter asks to start dragging a given view holder.
 */
package com.example.basemodule.utils.drag_recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
