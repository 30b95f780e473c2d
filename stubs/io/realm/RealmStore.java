// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One open store file, shared by every Realm instance of the same file. The committed tables are
 * never changed in place: a transaction copies the tables it touches and commit swaps them in,
 * writes the file and tells the listeners of the changed tables.
 *
 * File format: {"version": n, "tables": {"SimpleClassName": {"fields": [...], "rows": [{...}]}}}.
 */
final class RealmStore {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    final File file;
    volatile long version;
    volatile Map<String, Table> tables = new HashMap<>();
    volatile long commitCount;
    final ReentrantLock writeLock = new ReentrantLock();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long nextRowId = 1;
    private int openCount;

    /** Runs its action after each commit that changed its table. */
    static final class Listener {
        final String table;
        final Runnable action;

        Listener(String table, Runnable action) {
            this.table = table;
            this.action = action;
        }
    }

    private RealmStore(File file) {
        this.file = file;
    }

    /** Opens (or reuses) the store of the file, running the configured migration when it is older. */
    static RealmStore open(File file, RealmConfiguration configuration) {
        RealmStore store;
        synchronized (RealmStore.class) {
            String key = file.getAbsolutePath();
            store = OPEN.get(key);
            if (store == null) {
                store = new RealmStore(file);
                store.load();
                OPEN.put(key, store);
            }
            store.openCount++;
        }
        try {
            store.checkVersion(configuration);
        } catch (RuntimeException e) {
            release(store);
            throw e;
        }
        return store;
    }

    static synchronized void release(RealmStore store) {
        if (--store.openCount <= 0) OPEN.remove(store.file.getAbsolutePath());
    }

    /** A new app context: stores held for the previous one are no longer shared. */
    static synchronized void forgetAll() {
        OPEN.clear();
    }

    private void checkVersion(RealmConfiguration configuration) {
        long newVersion = configuration.schemaVersion;
        // Equal versions return at once, with no comparison of the stored fields against the
        // classes; Realm still asks for a migration when the schema differs at an unchanged
        // version.
        if (version == newVersion) return;
        writeLock.lock();
        try {
            if (version < 0) {
                synchronized (this) {
                    version = newVersion;
                    save();
                }
            } else if (version > newVersion) {
                throw new IllegalArgumentException("Provided schema version " + newVersion
                        + " is less than last set version " + version + ": " + file.getName());
            } else if (version < newVersion) {
                if (configuration.migration == null) {
                    // Realm throws RealmMigrationNeededException when a migration is needed but
                    // none is configured; this stub throws IllegalStateException instead, so code
                    // that catches the Realm exception type does not see this failure.
                    throw new IllegalStateException("Migration is required from version " + version
                            + " to " + newVersion + " but none is configured: " + file.getName());
                }
                // Migration works on copies, published only when it has run through.
                Map<String, Table> migrated = new HashMap<>();
                for (Map.Entry<String, Table> entry : tables.entrySet()) {
                    migrated.put(entry.getKey(), entry.getValue().copy());
                }
                configuration.migration.migrate(new DynamicRealm(new RealmSchema(migrated)), version, newVersion);
                Map<String, Table> previous = tables;
                long oldVersion = version;
                synchronized (this) {
                    tables = migrated;
                    version = newVersion;
                    try {
                        save();
                    } catch (RuntimeException e) {
                        tables = previous;
                        version = oldVersion;
                        throw e;
                    }
                    commitCount++;
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    synchronized long newRowId() {
        return nextRowId++;
    }

    /** Called with writeLock held. */
    void publish(Map<String, Table> working, Set<String> changed) {
        if (changed.isEmpty()) return;
        synchronized (this) {
            Map<String, Table> previous = tables;
            tables = working;
            try {
                save();
            } catch (RuntimeException e) {
                tables = previous;
                throw e;
            }
            commitCount++;
        }
        for (Listener listener : listeners) {
            if (changed.contains(listener.table)) listener.action.run();
        }
    }

    Listener addListener(String table, Runnable action) {
        Listener listener = new Listener(table, action);
        listeners.add(listener);
        return listener;
    }

    void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    //region file
    private void load() {
        version = -1;
        if (!file.exists()) return;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            version = root.get("version").getAsLong();
            Map<String, Table> loaded = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("tables").entrySet()) {
                JsonObject jsonTable = entry.getValue().getAsJsonObject();
                Table table = new Table();
                for (JsonElement field : jsonTable.getAsJsonArray("fields")) table.fields.add(field.getAsString());
                for (JsonElement row : jsonTable.getAsJsonArray("rows")) table.rows.put(nextRowId++, row.getAsJsonObject());
                loaded.put(entry.getKey(), table);
            }
            tables = loaded;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read the Realm file " + file, e);
        }
    }

    private void save() {
        JsonObject jsonTables = new JsonObject();
        for (Map.Entry<String, Table> entry : tables.entrySet()) {
            JsonArray fields = new JsonArray();
            for (String field : entry.getValue().fields) fields.add(field);
            JsonArray rows = new JsonArray();
            for (JsonObject row : entry.getValue().rows.values()) rows.add(row);
            JsonObject jsonTable = new JsonObject();
            jsonTable.add("fields", fields);
            jsonTable.add("rows", rows);
            jsonTables.add(entry.getKey(), jsonTable);
        }
        JsonObject root = new JsonObject();
        root.addProperty("version", version);
        root.add("tables", jsonTables);

        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        File temp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the Realm file " + file, e);
        }
        if (!temp.renameTo(file)) {
            file.delete();
            if (!temp.renameTo(file)) throw new IllegalStateException("Cannot write the Realm file " + file);
        }
    }
    //endregion

    /** The stored schema (field names) and rows of one class, rows keyed by an in-memory row id. */
    static final class Table {
        final Set<String> fields = new LinkedHashSet<>();
        final LinkedHashMap<Long, JsonObject> rows = new LinkedHashMap<>();

        Table copy() {
            Table copy = new Table();
            copy.fields.addAll(fields);
            copy.rows.putAll(rows);
            return copy;
        }
    }

    //region values
    static boolean isNull(JsonElement value) {
        return value == null || value.isJsonNull();
    }

    static boolean sameValue(JsonElement value, Object expected) {
        if (expected == null) return isNull(value);
        if (isNull(value) || !value.isJsonPrimitive()) return false;
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (expected instanceof Number) {
            return primitive.isNumber() && new BigDecimal(primitive.getAsString()).compareTo(new BigDecimal(expected.toString())) == 0;
        }
        return !primitive.isNumber() && primitive.getAsString().equals(expected.toString());
    }

    /** Key of a primary-key value, the same for 5 read from the file and 5 written from an int. */
    static String keyOf(JsonElement value) {
        if (isNull(value)) return null;
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isNumber() ? new BigDecimal(primitive.getAsString()).stripTrailingZeros().toPlainString() : "s" + primitive.getAsString();
    }

    /** Ascending order: nulls first, then numbers by value, others by text. */
    static int compareValues(JsonElement a, JsonElement b) {
        if (isNull(a) || isNull(b)) return isNull(a) ? (isNull(b) ? 0 : -1) : 1;
        JsonPrimitive pa = a.getAsJsonPrimitive(), pb = b.getAsJsonPrimitive();
        if (pa.isNumber() && pb.isNumber()) return new BigDecimal(pa.getAsString()).compareTo(new BigDecimal(pb.getAsString()));
        return pa.getAsString().compareTo(pb.getAsString());
    }
    //endregion

    static Model model(Class<?> type) {
        Model model = MODELS.get(type);
        if (model == null) {
            model = new Model(type);
            MODELS.put(type, model);
        }
        return model;
    }

    /** The stored fields of a RealmObject class: not static, transient, synthetic or @Ignore. */
    static final class Model {
        final Class<?> type;
        final String tableName;
        final Map<String, Field> fields = new LinkedHashMap<>();
        final Field primaryKey;
        private Constructor<?> constructor;

        Model(Class<?> type) {
            this.type = type;
            this.tableName = type.getSimpleName();
            Field key = null;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class) || fields.containsKey(field.getName())) continue;
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) key = field;
                }
            }
            primaryKey = key;
        }

        void checkField(String name) {
            if (!fields.containsKey(name)) {
                throw new IllegalArgumentException("Invalid field name '" + name + "' of " + tableName);
            }
        }

        /** Fails like Realm when the stored schema lacks a field of the class (a migration is missing). */
        void checkSchema(Table table) {
            for (String name : fields.keySet()) {
                if (!table.fields.contains(name)) {
                    // The check runs only when a table is first read or written, and only for
                    // class fields missing from the stored schema. Realm checks every class when
                    // getInstance opens the file, also rejects removed fields and changed types,
                    // and throws RealmMigrationNeededException instead.
                    throw new IllegalStateException("Migration is required: field '" + name + "' of "
                            + tableName + " is not in the stored schema");
                }
            }
        }

        Table newTable() {
            Table table = new Table();
            table.fields.addAll(fields.keySet());
            return table;
        }

        JsonObject toRow(Object object) {
            JsonObject row = new JsonObject();
            try {
                for (Field field : fields.values()) {
                    Object value = field.get(object);
                    // A field holding another RealmObject or a list of them is written by Gson as
                    // a nested copy inside this row, not as a link to that class's own rows as in
                    // Realm, so reading it back gives unmanaged copies.
                    row.add(field.getName(), value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value, field.getGenericType()));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return row;
        }

        Object fromRow(JsonObject row) {
            try {
                if (constructor == null) {
                    Constructor<?> noArguments = type.getDeclaredConstructor();
                    noArguments.setAccessible(true);
                    constructor = noArguments;
                }
                Object object = constructor.newInstance();
                for (Field field : fields.values()) {
                    JsonElement value = row.get(field.getName());
                    if (value == null) continue;
                    if (value.isJsonNull()) {
                        if (!field.getType().isPrimitive()) field.set(object, null);
                    } else {
                        field.set(object, GSON.fromJson(value, field.getGenericType()));
                    }
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName() + " (a no-argument constructor is needed)", e);
            }
        }
    }
}
