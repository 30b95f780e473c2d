package com.example.livewallpaper.apis;

import android.util.Log;
import android.util.Pair;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.apis.ApiTragedy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.encrypt.IApiEncryptCalling;
import com.example.basemodule.utils.AesCipher;
import com.example.basemodule.utils.GsonUtils;
import com.example.basemodule.utils.SingleDisposableObserver;
import com.example.livewallpaper.utils.LiveRealmUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.realm.RealmObject;

import java.util.List;

/**
 * The live twin of BaseApiEncryptCalling: loads O items from the live Realm cache, the server, or
 * both, as defineTragedy() chooses, and emits each result tagged with its source.
 */
public abstract class BaseLiveApiEncryptCalling<I, O extends RealmObject> implements IApiEncryptCalling<I, O> {

    private static final String TAG = BaseLiveApiEncryptCalling.class.getSimpleName();
    protected PublishSubject<Pair<ApiFrom, List<O>>> publishSubject = PublishSubject.create();

    @Override
    public void preExecute(I input) {
        if (defineTragedy() == ApiTragedy.ONLY_CACHE || defineTragedy() == ApiTragedy.BOTH) {
            getDataFromCache(input);
        }
    }

    public void getDataFromCache(I input) {
        LiveRealmUtils.findAllAsync(defineDataClass(), this.defineCondition(input))
            .subscribeOn(Schedulers.io())
            .subscribe(new SingleDisposableObserver<List<O>>() {
                @Override
                protected void handleData(List<O> t) {
                    Log.d(TAG, "from cache: " + (t != null ? t.size() : null));
                    publishSubject.onNext(new Pair<>(ApiFrom.LOCAL_CACHE, sort(t)));
                }
            });
    }

    @Override
    public void execute(I input) {
        preExecute(input);
        if (defineTragedy() == ApiTragedy.ONLY_SERVER || defineTragedy() == ApiTragedy.BOTH) {
            getDataFromServer(input);
        }
    }

    public void getDataFromServer(I input) {
        defineAPI(input).subscribeOn(Schedulers.io()).subscribe(new SingleDisposableObserver<String>() {
            @Override
            protected void handleData(String t) {
                // The body is encrypted text, decrypted with the shared key before JSON parsing.
                String decryptedData = AesCipher.decrypt(BaseApplication.SECRET_KEY, t).getData();
                Log.d(TAG, "from server: " + decryptedData);
                BaseResponse<O> response = GsonUtils.getInstance().fromJson(decryptedData, defineResponseClass());
                publishSubject.onNext(new Pair<>(ApiFrom.SERVER, sort(response.getData())));
                LiveRealmUtils.save(response.getData());
            }
        });
    }

    @Override
    public Observable<Pair<ApiFrom, List<O>>> getOutput() {
        return publishSubject;
    }

    @Override
    public void release() {
        publishSubject.onComplete();
        publishSubject = null;
    }
}
