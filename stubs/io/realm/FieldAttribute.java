// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
