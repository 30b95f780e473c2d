// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

/**
 * Base of stored classes. An object made with new is unmanaged; objects read from a Realm are bound
 * to their row until it is deleted or the Realm is closed. The binding is transient, so Gson and
 * the store skip it.
 */
public abstract class RealmObject {
    transient Realm realm;
    transient String tableName;
    transient long rowId;

    /** Deletes the bound row; only for managed objects, inside a transaction. */
    public final void deleteFromRealm() {
        if (realm == null) throw new IllegalStateException("Object malformed: missing object in Realm. Only managed objects can be deleted.");
        if (!isValid()) throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        realm.deleteRow(this);
    }

    /** True for unmanaged objects; for managed ones, while the Realm is open and the row exists. */
    public final boolean isValid() {
        return realm == null || realm.hasRow(tableName, rowId);
    }
}
