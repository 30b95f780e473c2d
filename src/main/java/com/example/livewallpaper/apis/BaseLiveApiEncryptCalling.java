package com.example.livewallpaper.apis;

import android.util.Log;
import android.util.Pair;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.encrypt.IApiEncryptCalling;
import com.example.basemodule.utils.AesCipher;
import com.example.basemodule.utils.GsonUtils;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.livewallpaper.utils.LiveRealmUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.realm.RealmObject;

import java.util.List;

/**
 * The live twin of BaseApiEncryptCalling: loads O items from the live Realm cache, the server, or
 * both, as defineStrategy() chooses, and emits each result tagged with its source.
 */
public abstract class BaseLiveApiEncryptCalling<I, O extends RealmObject> implements IApiEncryptCalling<I, O> {

    private static final String TAG = BaseLiveApiEncryptCalling.class.getSimpleName();
    // Serialized: with BOTH, the cache and server answers come on two io threads at once.
    protected Subject<Pair<ApiFrom, List<O>>> publishSubject = PublishSubject.<Pair<ApiFrom, List<O>>>create().toSerialized();
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void preExecute(I input) {
        if (defineStrategy() == ApiStrategy.ONLY_CACHE || defineStrategy() == ApiStrategy.BOTH) {
            getDataFromCache(input);
        }
    }

    public void getDataFromCache(I input) {
        compositeDisposable.add(LiveRealmUtils.findAllAsync(defineDataClass(), this.defineCondition(input))
            .subscribeOn(Schedulers.io())
            .subscribeWith(new SingleDisposableObserver<List<O>>() {
                @Override
                protected void handleData(List<O> cached) {
                    Log.d(TAG, "from cache: " + (cached != null ? cached.size() : null));
                    publishSubject.onNext(new Pair<>(ApiFrom.LOCAL_CACHE, sort(cached)));
                }
            }));
    }

    @Override
    public void execute(I input) {
        preExecute(input);
        if (defineStrategy() == ApiStrategy.ONLY_SERVER || defineStrategy() == ApiStrategy.BOTH) {
            getDataFromServer(input);
        }
    }

    public void getDataFromServer(I input) {
        compositeDisposable.add(defineAPI(input).subscribeOn(Schedulers.io()).subscribeWith(new SingleDisposableObserver<String>() {
            @Override
            protected void handleData(String body) {
                // The body is encrypted text, decrypted with the shared key before JSON parsing.
                String decryptedData = AesCipher.decrypt(BaseApplication.SECRET_KEY, body).getData();
                Log.d(TAG, "from server: " + decryptedData);
                BaseResponse<O> response = GsonUtils.getInstance().fromJson(decryptedData, defineResponseClass());
                publishSubject.onNext(new Pair<>(ApiFrom.SERVER, sort(response.getData())));
                LiveRealmUtils.save(response.getData());
            }
        }));
    }

    @Override
    public Observable<Pair<ApiFrom, List<O>>> getOutput() {
        return publishSubject;
    }

    @Override
    public void release() {
        // Pending cache and server calls are dropped, so none of them emits after this.
        compositeDisposable.dispose();
        publishSubject.onComplete();
        publishSubject = null;
    }
}
