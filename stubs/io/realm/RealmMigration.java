// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

/** Run by Realm.getInstance when the stored schema version is lower than the configuration's. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
