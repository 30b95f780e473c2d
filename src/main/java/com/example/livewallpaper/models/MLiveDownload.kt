/*
 * Stores which live wallpaper ids have a downloaded file and its path, and queries those rows
 * through LiveRealmUtils. Lookups drop rows whose path fails FileUtils.isFileValid. findAll() then
 * turns the remaining liveIds into MLiveWallpaper rows. insert skips a repeat of the same id and
 * path.
 */
package com.example.livewallpaper.models

import com.example.basemodule.base.apis.IRealmCondition
import com.example.basemodule.utils.FileUtils
import com.example.livewallpaper.utils.LiveRealmUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.realm.Case
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class MLiveDownload constructor(
        liveId: Int = 0
        , filePath: String = ""
) : RealmObject() {
    var liveId: Int = 0
    var filePath: String = ""
    @PrimaryKey var id: Int = 0
    val isFileValid: Boolean
        get() = FileUtils.isFileValid(filePath)
    init {
        this.liveId = liveId
        this.filePath = filePath
        // Each new object gets a random 32-bit id from a UUID hash, so two rows with the same
        // liveId and path still get different keys.
        this.id = UUID.randomUUID().hashCode()
    }

    companion object {
        fun deleteInValidPaths() {
            val results = findAllBinding()
            if (results != null) {
                // Rows are filtered in memory and then deleted one at a time.
                results.filter { !it.isFileValid }.forEach { LiveRealmUtils.delete(it) }
            }
        }

        fun countValidPaths(): Int {
            val results = findAllBinding()
            // isValid skips rows already deleted or from a closed Realm before filePath is read; a
            // null result counts as 0.
            return results?.filter {
                it.isValid && it.isFileValid
            }?.size ?: 0
        }

        fun findAllBinding(): RealmResults<MLiveDownload>? = LiveRealmUtils.findAllBinding(MLiveDownload::class.java, null)
        /**
         * Returns wallpapers, not downloads: all downloads with valid files are read, then their
         * liveIds feed an in query on MLiveWallpaper.id.
         */
        fun findAll(): Observable<List<MLiveWallpaper>> {
            return LiveRealmUtils.findAllAsync(
                    MLiveDownload::class.java,
                    null
            )
                    .map {
                        it.filter { FileUtils.isFileValid(it.filePath) }
                    }
                    .flatMap {
                        val liveIds = it.map { it.liveId }
                        LiveRealmUtils.findAllAsync(
                                MLiveWallpaper::class.java,
                                object : IRealmCondition<MLiveWallpaper> {
                                    override fun makeCondition(query: RealmQuery<MLiveWallpaper>) = query.`in`("id", liveIds.toTypedArray())
                                }
                        )
                    }
        }

        /**
         * Runs synchronously; several rows for one liveId are all returned if their files are
         * valid.
         */
        fun findAll(ids: Array<Int>): List<MLiveDownload> {
            val results = LiveRealmUtils.findAll(
                    MLiveDownload::class.java,
                    object : IRealmCondition<MLiveDownload> {
                        override fun makeCondition(query: RealmQuery<MLiveDownload>): RealmQuery<MLiveDownload> {
                            return query.`in`("liveId", ids)
                        }
                    }
            )
            // ignore invalid paths
            return results.filter { FileUtils.isFileValid(it.filePath) }
        }

        fun delete(ids: Array<Int>) {
            // Empty ids do nothing, so no in query runs on an empty array.
            if (ids.isNotEmpty()) LiveRealmUtils.delete(
                    MLiveDownload::class.java,
                    object : IRealmCondition<MLiveDownload> {
                        override fun makeCondition(query: RealmQuery<MLiveDownload>): RealmQuery<MLiveDownload> {
                            return query.`in`("liveId", ids)
                        }
                    }
            )
        }

        fun insert(liveId: Int, filePath: String?) {
            // Rejects non-positive ids and null or empty paths before any query runs.
            if (liveId <= 0 || filePath == null || filePath.isEmpty()) return
            // liveId must match exactly and the path ignoring case, so /a/B.mp4 and /a/b.mp4 count
            // as one download.
            if (LiveRealmUtils.count(
                    MLiveDownload::class.java,
                    object : IRealmCondition<MLiveDownload> {
                        override fun makeCondition(query: RealmQuery<MLiveDownload>): RealmQuery<MLiveDownload> {
                            return query
                                    .equalTo("liveId", liveId)
                                    .equalTo("filePath", filePath, Case.INSENSITIVE)
                        }
                    }
            ) <= 0) {
                // The save runs on the io scheduler, so insert returns before the row is written.
                LiveRealmUtils.saveAsync(MLiveDownload(liveId, filePath)).subscribeOn(Schedulers.io()).subscribe()
            }
        }
    }
}
