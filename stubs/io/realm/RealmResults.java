// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Live results of a query: a list that runs its query again whenever the Realm's data changed, as
 * long as the Realm stays open. The elements are managed objects of the current rows.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private String stamp;
    private List<Long> ids = Collections.emptyList();
    private List<E> objects = Collections.emptyList();

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @Override
    public E get(int index) {
        return refresh().get(index);
    }

    @Override
    public int size() {
        return refresh().size();
    }

    /** Walks the results as they are now; later commits do not disturb the loop. */
    @Override
    public Iterator<E> iterator() {
        return refresh().iterator();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        query.model.checkField(fieldName);
        query.realm.checkOpen();
        return new RealmResults<>(query, fieldName, sortOrder == null ? Sort.ASCENDING : sortOrder);
    }

    /** A query over these results, keeping their order. */
    public RealmQuery<E> where() {
        query.realm.checkOpen();
        return new RealmQuery<>(query.realm, query.clazz, this);
    }

    /** Deletes every row in the results; inside a transaction. */
    public boolean deleteAllFromRealm() {
        query.realm.checkInTransaction();
        refresh();
        if (objects.isEmpty()) return false;
        for (E object : new ArrayList<>(objects)) ((RealmObject) object).deleteFromRealm();
        return true;
    }

    public boolean isValid() {
        return !query.realm.isClosed();
    }

    /**
     * Emits these results on subscribe and again after every commit that changes their class. The
     * emissions come on the looper of the subscribing thread (when it has one), like Realm's.
     */
    public Observable<RealmResults<E>> asChangesetObservable() {
        return Observable.create(emitter -> {
            Looper looper = Looper.myLooper();
            Handler handler = looper != null ? new Handler(looper) : null;
            Runnable emit = () -> {
                if (!emitter.isDisposed() && isValid()) emitter.onNext(this);
            };
            RealmStore.Listener listener = query.realm.store.addListener(query.model.tableName, () -> {
                if (handler == null || Looper.myLooper() == looper) emit.run();
                else handler.post(emit);
            });
            emitter.setCancellable(() -> query.realm.store.removeListener(listener));
            emit.run();
        });
    }

    /** The row ids of the current results, in order. */
    List<Long> rowIds() {
        refresh();
        return ids;
    }

    private synchronized List<E> refresh() {
        query.realm.checkOpen();
        String now = query.realm.stamp();
        if (now.equals(stamp)) return objects;
        Map<Long, JsonObject> rows = query.realm.table(query.model).rows;
        List<Long> newIds = query.rowIds(rows);
        if (sortField != null) {
            int direction = sortOrder == Sort.DESCENDING ? -1 : 1;
            Collections.sort(newIds, (a, b) -> direction * RealmStore.compareValues(rows.get(a).get(sortField), rows.get(b).get(sortField)));
        }
        List<E> newObjects = new ArrayList<>(newIds.size());
        for (Long id : newIds) newObjects.add(query.realm.managed(query.model, id, rows.get(id)));
        ids = newIds;
        objects = Collections.unmodifiableList(newObjects);
        stamp = now;
        return objects;
    }
}
