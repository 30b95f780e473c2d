/*
 * Hands out Realm instances for the wallpaper models, building one named configuration with schema
 * version 2, migration and module on first use.
 */
package com.example.livewallpaper.models

import io.realm.Realm
import io.realm.RealmConfiguration

object LiveRealm {
    private const val REALM_NAME = "my_live.realm"
    private var realmConfig: RealmConfiguration? = null
    val defaultInstance: Realm
        get() {
            // The configuration is cached after the first read, so later reads reuse it.
            if (realmConfig == null) realmConfig = RealmConfiguration.Builder()
                    .name(REALM_NAME)
                    .schemaVersion(2)
                    .migration(LiveRealmMigration())
                    .modules(LiveRealmModule())
                    .build()
            return Realm.getInstance(realmConfig!!)
        }
}
