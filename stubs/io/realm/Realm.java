// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A handle on one store. Reads see the last commit (or, inside a transaction, its own changes);
 * writes need beginTransaction/commitTransaction and are made one at a time per store. Objects read
 * through it are plain instances bound to their row: isValid and deleteFromRealm follow the row,
 * setters do not write through.
 */
public class Realm implements Closeable {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private Map<String, RealmStore.Table> working; // non-null inside a transaction
    private Set<String> changed;
    private long localChanges;
    private volatile boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Records the app context (stores live in its files folder) and sets up the default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != null && applicationContext != appContext) RealmStore.forgetAll();
        applicationContext = appContext;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        Context context;
        synchronized (Realm.class) {
            context = applicationContext;
        }
        if (context == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        // The folder is looked up on each open, so a configuration built once keeps following the app.
        return new Realm(RealmStore.open(new File(context.getFilesDir(), configuration.name), configuration));
    }

    public void beginTransaction() {
        checkOpen();
        if (working != null) throw new IllegalStateException("The Realm is already in a write transaction");
        store.writeLock.lock();
        working = new HashMap<>(store.tables);
        changed = new HashSet<>();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.publish(working, changed);
        } finally {
            endTransaction();
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        checkInTransaction();
        RealmStore.Model model = RealmStore.model(object.getClass());
        RealmStore.Table table = writableTable(model);
        return copyToRealm(model, table, object, primaryKeyIndex(model, table));
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        if (objects == null) return new ArrayList<>();
        checkInTransaction();
        List<E> managed = new ArrayList<>();
        Map<Class<?>, Map<String, Long>> indexes = new HashMap<>();
        for (E object : objects) {
            if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            RealmStore.Model model = RealmStore.model(object.getClass());
            RealmStore.Table table = writableTable(model);
            Map<String, Long> index = indexes.get(model.type);
            if (index == null) {
                index = primaryKeyIndex(model, table);
                indexes.put(model.type, index);
            }
            managed.add(copyToRealm(model, table, object, index));
        }
        return managed;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    /** A detached copy of a managed object's current values. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        if (object == null || object.realm == null || !object.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        RealmStore.Model model = RealmStore.model(object.getClass());
        @SuppressWarnings("unchecked")
        E copy = (E) model.fromRow(view().get(object.tableName).rows.get(object.rowId));
        return copy;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        if (objects == null) return copies;
        for (E object : objects) copies.add(copyFromRealm(object));
        return copies;
    }

    /** Ends the handle; an open transaction is dropped. */
    @Override
    public void close() {
        if (closed) return;
        if (working != null) endTransaction();
        closed = true;
        RealmStore.release(store);
    }

    //region internals used by the other stand-in classes
    private <E extends RealmObject> E copyToRealm(RealmStore.Model model, RealmStore.Table table, E object, Map<String, Long> index) {
        if (model.primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + model.type.getName());
        }
        JsonObject row = model.toRow(object);
        String key = RealmStore.keyOf(row.get(model.primaryKey.getName()));
        Long rowId = index.get(key);
        if (rowId == null) {
            rowId = store.newRowId();
            index.put(key, rowId);
        }
        table.rows.put(rowId, row);
        localChanges++;
        return managed(model, rowId, row);
    }

    private Map<String, Long> primaryKeyIndex(RealmStore.Model model, RealmStore.Table table) {
        Map<String, Long> index = new HashMap<>();
        if (model.primaryKey == null) return index;
        for (Map.Entry<Long, JsonObject> entry : table.rows.entrySet()) {
            index.put(RealmStore.keyOf(entry.getValue().get(model.primaryKey.getName())), entry.getKey());
        }
        return index;
    }

    @SuppressWarnings("unchecked")
    <E> E managed(RealmStore.Model model, long rowId, JsonObject row) {
        RealmObject object = (RealmObject) model.fromRow(row);
        object.realm = this;
        object.tableName = model.tableName;
        object.rowId = rowId;
        return (E) object;
    }

    /** The tables this handle reads: its transaction's, else the last commit's. */
    Map<String, RealmStore.Table> view() {
        Map<String, RealmStore.Table> tables = working;
        return tables != null ? tables : store.tables;
    }

    /** The class's table to read; an empty one when nothing was stored yet. */
    RealmStore.Table table(RealmStore.Model model) {
        checkOpen();
        RealmStore.Table table = view().get(model.tableName);
        if (table == null) return model.newTable();
        model.checkSchema(table);
        return table;
    }

    /** The class's table inside the transaction, copied from the last commit on first change. */
    RealmStore.Table writableTable(RealmStore.Model model) {
        checkInTransaction();
        RealmStore.Table table = working.get(model.tableName);
        if (table != null) model.checkSchema(table);
        return writableTable(model.tableName, model);
    }

    private RealmStore.Table writableTable(String tableName, RealmStore.Model model) {
        RealmStore.Table table = working.get(tableName);
        if (!changed.contains(tableName)) {
            table = table == null ? model.newTable() : table.copy();
            table.fields.addAll(model.fields.keySet());
            working.put(tableName, table);
            changed.add(tableName);
        }
        return table;
    }

    void deleteRow(RealmObject object) {
        checkInTransaction();
        RealmStore.Model model = RealmStore.model(object.getClass());
        writableTable(object.tableName, model).rows.remove(object.rowId);
        localChanges++;
    }

    boolean hasRow(String tableName, long rowId) {
        if (closed) return false;
        RealmStore.Table table = view().get(tableName);
        return table != null && table.rows.containsKey(rowId);
    }

    /** Changes whenever what this handle reads may have changed. */
    String stamp() {
        return store.commitCount + ":" + localChanges + ":" + (working != null);
    }

    boolean isClosed() {
        return closed;
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    void checkInTransaction() {
        checkOpen();
        if (working == null) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    private void endTransaction() {
        working = null;
        changed = null;
        localChanges++;
        store.writeLock.unlock();
    }
    //endregion
}
