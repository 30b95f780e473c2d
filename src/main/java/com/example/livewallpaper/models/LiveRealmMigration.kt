/*
 * Upgrades a stored schema at version 0 or 1. It adds three original-name string fields to
 * MLiveWallpaper and creates the MLiveDownload table with its id, liveId and filePath fields.
 * Every step checks first, so running it on an already upgraded schema changes nothing.
 */
package com.example.livewallpaper.models

import com.example.basemodule.utils.Logger
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class LiveRealmMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Logger.logD(TAG, "migrate: oldVersion= $oldVersion, newVersion= $newVersion")
        // Any other old version passes through unchanged; Realm calls this when the stored version
        // is below the configured 2.
        if (oldVersion == 0L || oldVersion == 1L) {
            realm.schema ?. run {
                get(MLiveWallpaper::class.java.simpleName) ?. run {
                    if (!hasField("originalThumbName")) addField("originalThumbName", String::class.java)
                    if (!hasField("originalGifName")) addField("originalGifName", String::class.java)
                    if (!hasField("originalFullName")) addField("originalFullName", String::class.java)
                }
                if (!contains(MLiveDownload::class.java.simpleName)) create(MLiveDownload::class.java.simpleName)
                get(MLiveDownload::class.java.simpleName) ?. run {
                    // The primary key here matches the @PrimaryKey on MLiveDownload.id.
                    if (!hasField("id")) addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    if (!hasField("liveId")) addField("liveId", Int::class.java)
                    if (!hasField("filePath")) addField("filePath", String::class.java, FieldAttribute.REQUIRED)
                }
            }
        }
    }

    companion object {
        private val TAG = LiveRealmMigration::class.java.simpleName
    }
}
