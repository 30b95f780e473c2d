/*
 * Contract for a cache-and-server loader. Implementors supply the strategy, the Realm class and
 * query condition, the raw API call, the response type and the sort order. execute, preExecute,
 * getOutput and release drive the load and expose its source-tagged results.
 */
package com.example.basemodule.base.apis.encrypt;

import android.util.Pair;

import com.example.basemodule.base.apis.ApiFrom;
import com.example.basemodule.base.apis.ApiStrategy;
import com.example.basemodule.base.apis.BaseResponse;
import com.example.basemodule.base.apis.IRealmCondition;

import io.reactivex.Observable;
import io.realm.RealmObject;

import java.util.List;

public interface IApiEncryptCalling<I, O extends RealmObject> {
    void preExecute(I input);
    ApiStrategy defineStrategy();

    Class<O> defineDataClass();

    <T extends BaseResponse<O>> Class<T> defineResponseClass();

    IRealmCondition<O> defineCondition(I input);

    void execute(I input);
    Observable<String> defineAPI(I input);
    List<O> sort(List<O> items);

    Observable<Pair<ApiFrom, List<O>>> getOutput();

    void release();
}
