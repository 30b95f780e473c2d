/*
 * A generic RecyclerView adapter that keeps a mutable item list and binds each item through its
 * holder's bindData. After every change it republishes the list through a PublishSubject. Each
 * mutator edits the list, sends the matching notify call, then emits the current list to
 * subscribers registered by subscribeItemChange. Those subscriptions live in a
 * CompositeDisposable. When the adapter is detached from its RecyclerView, the CompositeDisposable
 * is disposed and the subject is completed.
 */
package com.example.basemodule.base.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.utils.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, H extends BaseHolder<T>> extends RecyclerView.Adapter<H> {

    private List<T> items = new ArrayList<>();
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private PublishSubject<List<T>> publishSubject = PublishSubject.create();

    /**
     * Keeps the given list itself, not a copy, so later edits through the adapter also change the
     * caller's list; a null list is accepted and counts as zero items.
     */
    public BaseAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        compositeDisposable.dispose();
        publishSubject.onComplete();
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
        // Subscribers get an empty list instead of null, since RxJava 2 subjects reject null
        // values passed to onNext.
        publishSubject.onNext(this.items == null ? new ArrayList<T>() : this.items);
    }

    public void clearAll() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
        publishSubject.onNext(this.items == null ? new ArrayList<T>() : this.items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setItem(int position, T item) {
        // The change applies only when CommonUtils.notEmpty accepts the list and position lies
        // from 0 to getItemCount() - 1; otherwise nothing is changed, notified or emitted.
        if (CommonUtils.notEmpty(items) && position >= 0 && position < getItemCount()) {
            items.set(position, item);
            notifyItemChanged(position);
            publishSubject.onNext(items);
        }
    }

    public void addItems(List<T> items) {
        if (CommonUtils.empty(items)) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
        publishSubject.onNext(this.items);
    }

    public void deleteItems(List<T> items) {
        if (CommonUtils.empty(items)) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // removeAll drops every element equal to any element of the argument, duplicates included,
        // so a full refresh is sent rather than per-position removals.
        this.items.removeAll(items);
        notifyDataSetChanged();
        publishSubject.onNext(this.items);
    }

    public void deleteItemAt(int position) {
        if (CommonUtils.isPositionValid(this.items, position)) {
            this.items.remove(position);
            // notifyItemRemoved refreshes only that row, and later rows shift down by one index.
            notifyItemRemoved(position);
            publishSubject.onNext(this.items);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public int getPosition(T item) {
        return items.indexOf(item);
    }

    public void subscribeItemChange(Consumer<List<T>> onNext) {
        compositeDisposable.add(publishSubject.subscribe(onNext));
    }
}
