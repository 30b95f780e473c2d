/*
 * Callback for a clicked item, given its view, data and position.
 */
package com.example.basemodule.listeners;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClicked(View view, T data, int position);
}
