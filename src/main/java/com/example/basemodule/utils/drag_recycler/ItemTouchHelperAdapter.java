package com.example.basemodule.utils.drag_recycler;

/**
 * An adapter whose items can be reordered by drag and removed by swipe.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Returns whether the item was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
