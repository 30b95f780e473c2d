package com.example.basemodule.base.apis;

import io.realm.RealmObject;
import io.realm.RealmQuery;

/**
 * Narrows a Realm query; a null condition means the whole table.
 */
public interface IRealmCondition<T extends RealmObject> {
    RealmQuery<T> makeCondition(RealmQuery<T> query);
}
