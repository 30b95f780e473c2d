/*
 * Static helpers that read and write Realm objects through the instance returned by
 * LiveRealm.INSTANCE.getDefaultInstance(). Each synchronous method opens an instance in
 * try-with-resources and does one write transaction or query. Query methods apply an optional
 * IRealmCondition to a where(TClass) query. Reads copy the matches out of Realm before the
 * instance closes, so callers get detached objects. The Async variants wrap the synchronous calls
 * in RxJava sources that run only on subscription and on whatever scheduler the subscriber picks.
 */
package com.example.livewallpaper.utils;

import com.example.basemodule.base.apis.IRealmCondition;
import com.example.livewallpaper.models.LiveRealm;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class LiveRealmUtils {

    /**
     * Upserts by primary key and returns the caller's object, not the managed copy; if the write
     * fails, the error is printed and the same object still comes back.
     */
    public static <T extends RealmObject> T save(T entity) {
        try (Realm realm = LiveRealm.INSTANCE.getDefaultInstance()) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(entity);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

    /**
     * List form of save: all entities are written in one transaction, so they are committed
     * together or not at all.
     */
    public static <T extends RealmObject> List<T> save(List<T> entities) {
        try (Realm realm = LiveRealm.INSTANCE.getDefaultInstance()) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entities;
    }

    /**
     * Nothing is written until subscription; the single emitted list is the same list that was
     * passed in.
     */
    public static <T extends RealmObject> Observable<List<T>> saveAsync(final List<T> entities) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return save(entities);
            }
        });
    }

    public static <T extends RealmObject> Observable<List<T>> saveAsync(final T entity) {
        // A null entity completes with no emission and never opens Realm.
        if (entity == null) return Observable.empty();

        return saveAsync(Collections.singletonList(entity));
    }

    /**
     * A null condition matches the first row of the whole table; a missing match or any exception
     * yields null.
     */
    public static <T extends RealmObject> T findFirst(Class<T> TClass, IRealmCondition<T> condition) {
        try (Realm realm = LiveRealm.INSTANCE.getDefaultInstance()) {
            RealmQuery<T> realmQuery = realm.where(TClass);
            if (condition != null) {
                realmQuery = condition.makeCondition(realmQuery);
            }
            // The query runs twice: the first findFirst only tests for a match, and the second is
            // the row that copyFromRealm detaches.
            return realmQuery.findFirst() == null ? null : realm.copyFromRealm(realmQuery.findFirst());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When findFirst returns null, RxJava 2's fromCallable signals a NullPointerException, so "no
     * match" reaches subscribers as onError after being printed here.
     */
    public static <T extends RealmObject> Observable<T> findFirstAsync(final Class<T> TClass, final IRealmCondition<T> condition) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return findFirst(TClass, condition);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Unlike findAll, the results stay managed and auto-updating, which needs the instance to stay
     * open after returning.
     */
    public static <T extends RealmObject> RealmResults<T> findAllBinding(Class<T> TClass, IRealmCondition<T> condition) {
        Realm realm = LiveRealm.INSTANCE.getDefaultInstance(); // no auto close
        RealmQuery<T> query = realm.where(TClass);
        if (condition != null) {
            query = condition.makeCondition(query);
        }
        return query.findAll();
    }

    /**
     * Returns a detached copy of every match, or an empty list on error, so callers never receive
     * null.
     */
    public static <T extends RealmObject> List<T> findAll(Class<T> TClass, IRealmCondition<T> condition) {
        try (Realm realm = LiveRealm.INSTANCE.getDefaultInstance()) {
            RealmQuery<T> query = realm.where(TClass);
            if (condition != null) {
                query = condition.makeCondition(query);
            }
            RealmResults<T> listData = query.findAll();
            return realm.copyFromRealm(listData);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static <T extends RealmObject> Observable<List<T>> findAllAsync(final Class<T> TClass, final IRealmCondition<T> condition) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return findAll(TClass, condition);
            }
        });
    }

    public static <T extends RealmObject> void delete(Class<T> TClass, IRealmCondition<T> condition) {
        // A null condition deletes nothing, so this method cannot clear a whole table by accident.
        if (condition == null) return;
        try (Realm realm = LiveRealm.INSTANCE.getDefaultInstance()) {
            realm.beginTransaction();
            condition.makeCondition(realm.where(TClass)).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T extends RealmObject> void delete(T specificEntity) {
        if (specificEntity == null) return;

        try (Realm realm = LiveRealm.INSTANCE.getDefaultInstance()) {
            realm.beginTransaction();
            // deleteFromRealm works only on a managed object, so the entity is first upserted to
            // get its managed copy; if the row did not exist, it is written and then removed in
            // the same transaction.
            T data = realm.copyToRealmOrUpdate(specificEntity);
            data.deleteFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete runs only on subscription and completes normally even when delete swallowed an
     * exception.
     */
    public static <T extends RealmObject> Completable deleteAsync(final T specificEntity) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                delete(specificEntity);
            }
        });
    }

    public static <T extends RealmObject> int count(Class<T> TClass, IRealmCondition<T> condition) {
        try (Realm realm = LiveRealm.INSTANCE.getDefaultInstance()) {
            RealmQuery<T> query = realm.where(TClass);
            if (condition != null) {
                query = condition.makeCondition(query);
            }
            // The long count is narrowed to int; an error yields 0.
            return (int) query.count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
