package com.example.basemodule.utils;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each item to handleData; errors are only logged and completion does nothing.
 */
public abstract class SingleDisposableObserver<T> extends DisposableObserver<T> {
    private static final String TAG = SingleDisposableObserver.class.getSimpleName();

    @Override
    public void onNext(T t) {
        handleData(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: ", e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void handleData(T t);
}
