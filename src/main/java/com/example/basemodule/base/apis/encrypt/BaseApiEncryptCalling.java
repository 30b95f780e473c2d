/*
 * Runs a load in two legs chosen by the strategy. One leg reads a Realm query asynchronously. The
 * other makes a server call whose body is AES-decrypted with the application key, parsed from JSON
 * into a response wrapper, sorted, emitted and then written back to Realm. Both legs push (source,
 * list) pairs into the one subject returned by getOutput(). Callers should subscribe before
 * calling execute(), because a PublishSubject drops values sent before anyone subscribes.
 */
package com.example.basemodule.base.apis.encrypt;

import android.util.Log;
import android.util.Pair;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.utils.AesCipher;
import com.example.basemodule.utils.GsonUtils;
import com.example.basemodule.utils.RealmUtils;
import com.example.basemodule.utils.SingleDisposableObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.realm.RealmObject;

import java.util.List;

/**
 * Loads O items from the Realm cache, the server, or both, as defineStrategy() chooses, and emits
 * each result tagged with its source.
 */
public abstract class BaseApiEncryptCalling<I, O extends RealmObject> implements IApiEncryptCalling<I, O> {

    private static final String TAG = BaseApiEncryptCalling.class.getSimpleName();
    // Serialized: with BOTH, the cache and server answers come on two io threads at once.
    protected Subject<Pair<ApiFrom, List<O>>> publishSubject = PublishSubject.<Pair<ApiFrom, List<O>>>create().toSerialized();
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void preExecute(I input) {
        // preExecute runs only the cache leg, and execute calls it first, so with BOTH the cache
        // query starts before the server call, though either may answer first.
        if (defineStrategy() == ApiStrategy.ONLY_CACHE || defineStrategy() == ApiStrategy.BOTH) {
            getDataFromCache(input);
        }
    }

    public void getDataFromCache(I input) {
        compositeDisposable.add(RealmUtils.findAllAsync(defineDataClass(), this.defineCondition(input))
            .subscribeOn(Schedulers.io())
            .subscribeWith(new SingleDisposableObserver<List<O>>() {
                @Override
                protected void handleData(List<O> cached) {
                    Log.d(TAG, "from cache: " + (cached != null ? cached.size() : null));
                    // The cached list goes through the same sort() as server data, so subscribers
                    // see one ordering whichever source answered.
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
            protected void handleData(String encryptedBody) {
                // getData() on the cipher result gives the plain JSON text that Gson parses into
                // the class from defineResponseClass().
                String decryptedData = AesCipher.decrypt(BaseApplication.SECRET_KEY, encryptedBody).getData();
                Log.d(TAG, "from server: " + decryptedData);
                BaseResponse<O> response = GsonUtils.getInstance().fromJson(decryptedData, defineResponseClass());
                // The server result is emitted before the Realm save, so subscribers get it
                // without waiting for the write.
                publishSubject.onNext(new Pair<>(ApiFrom.SERVER, sort(response.getData())));
                RealmUtils.save(response.getData());
            }
        }));
    }

    @Override
    public Observable<Pair<ApiFrom, List<O>>> getOutput() {
        // Returns the subject itself, so one stream carries the results of every later execute()
        // until release().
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
