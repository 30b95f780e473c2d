package com.example.basemodule.others

import com.example.basemodule.events.EventType
import com.example.basemodule.events.MessageEvent
import com.example.basemodule.utils.GsonUtils
import com.example.basemodule.utils.SavedStore
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * The user's own files, one list of paths per MyPersonalType, kept in SavedStore as JSON.
 */
object MyPersonalManager {

    fun countAll(): Observable<Int> = Observable.fromCallable {
        MyPersonalType.values().sumOf { read(it).size }
    }

    fun load(type: MyPersonalType): Observable<MutableList<String>> = Observable.fromCallable { read(type) }

    /**
     * Replaces the whole list of type, then posts RELOAD_MY_PERSONAL so counts are refreshed.
     */
    fun save(paths: List<String>, type: MyPersonalType) {
        SavedStore.saveString(key(type), GsonUtils.getInstance().toJson(paths))
        EventBus.getDefault().post(MessageEvent(EventType.RELOAD_MY_PERSONAL))
    }

    private fun read(type: MyPersonalType): MutableList<String> {
        val json = SavedStore.getString(key(type), "")
        if (json.isEmpty()) return mutableListOf()
        return GsonUtils.getInstance().fromJson(json, Array<String>::class.java).toMutableList()
    }

    private fun key(type: MyPersonalType) = "PREFS_MY_PERSONAL_" + type.name
}
