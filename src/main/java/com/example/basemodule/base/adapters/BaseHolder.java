package com.example.basemodule.base.adapters;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose item view is a data-binding layout; the binding is kept in dataBinding.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected ViewDataBinding dataBinding;

    public BaseHolder(View itemView) {
        super(itemView);
        dataBinding = DataBindingUtil.bind(itemView);
    }

    protected abstract void bindData(T item, int position);
}
