// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

/** What a RealmMigration works on: the stored schema, by class name. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
