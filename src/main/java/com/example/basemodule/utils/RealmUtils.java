/*
 * Static helpers over the default Realm, each call opening its own instance. Reads narrow a query
 * with an optional IRealmCondition, and writes run in one transaction. Every method except
 * findAllBinding and findAllAsync closes its instance with try-with-resources, so results are
 * returned as detached copies. Errors are printed and turned into a fallback value.
 */
package com.example.basemodule.utils;

import com.example.basemodule.base.apis.IRealmCondition;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The default-Realm twin of LiveRealmUtils: the same helpers on Realm.getDefaultInstance(), which
 * Realm.init(Context) sets up when the app starts.
 */
public class RealmUtils {

    /**
     * copyToRealmOrUpdate inserts the entity or replaces the stored row with the same primary key.
     * The argument itself is returned, not a managed copy, and it is returned even when the write
     * threw.
     */
    public static <T extends RealmObject> T save(T entity) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(entity);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

    /**
     * Same as the single-entity save, for all entities in one transaction; the given list is
     * returned as is.
     */
    public static <T extends RealmObject> List<T> save(List<T> entities) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(entities);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entities;
    }

    /**
     * Returns null both when no row matches and when the query throws.
     */
    public static <T extends RealmObject> T findFirst(Class<T> TClass, IRealmCondition<T> condition) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<T> realmQuery = realm.where(TClass);
            if (condition != null) {
                realmQuery = condition.makeCondition(realmQuery);
            }
            // The detached copy stays usable after the try block closes the instance.
            T firstItem = realmQuery.findFirst();
            return firstItem == null ? null : realm.copyFromRealm(firstItem);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The returned RealmResults are managed and stay live while the instance opened here stays
     * open. Each call opens one more reference that this code never closes.
     */
    public static <T extends RealmObject> RealmResults<T> findAllBinding(Class<T> TClass, IRealmCondition<T> condition) {
        Realm realm = Realm.getDefaultInstance(); // no auto close
        RealmQuery<T> query = realm.where(TClass);
        if (condition != null) {
            query = condition.makeCondition(query);
        }
        return query.findAll();
    }

    /**
     * copyFromRealm detaches every row before the instance closes. An error gives an empty list,
     * so callers cannot tell a failure from no rows.
     */
    public static <T extends RealmObject> List<T> findAll(Class<T> TClass, IRealmCondition<T> condition) {
        try (Realm realm = Realm.getDefaultInstance()) {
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

    /**
     * The Callable defers findAll until subscription. No scheduler is set, so the subscriber's
     * subscribeOn decides the thread.
     */
    public static <T extends RealmObject> Observable<List<T>> findAllAsync(final Class<T> TClass, final IRealmCondition<T> condition) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return findAll(TClass, condition);
            }
        });
    }

    public static <T extends RealmObject> void delete(Class<T> TClass, IRealmCondition<T> condition) {
        // Unlike the reads, a null condition deletes nothing rather than the whole table.
        if (condition == null) return;
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            condition.makeCondition(realm.where(TClass)).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T extends RealmObject> void delete(T specificEntity) {
        if (specificEntity == null) return;

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            // A detached entity cannot be deleted directly, so it is upserted first to get a
            // managed object. That object is then deleted in the same transaction.
            T data = realm.copyToRealmOrUpdate(specificEntity);
            data.deleteFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T extends RealmObject> int count(Class<T> TClass, IRealmCondition<T> condition) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<T> query = realm.where(TClass);
            if (condition != null) {
                query = condition.makeCondition(query);
            }
            // The long count is cast to int, and an error gives 0.
            return (int) query.count();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
