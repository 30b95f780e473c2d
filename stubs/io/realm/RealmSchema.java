// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

import java.util.Map;

/** The stored tables by class simple name, as seen during a migration. */
public class RealmSchema {
    private final Map<String, RealmStore.Table> tables;

    RealmSchema(Map<String, RealmStore.Table> tables) {
        this.tables = tables;
    }

    /** Null when the class has no table. */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = tables.get(className);
        return table == null ? null : new RealmObjectSchema(className, table);
    }

    public boolean contains(String className) {
        return tables.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmStore.Table table = new RealmStore.Table();
        tables.put(className, table);
        return new RealmObjectSchema(className, table);
    }
}
