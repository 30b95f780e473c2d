package com.example.livewallpaper.models

import io.realm.annotations.RealmModule

/**
 * Registered in LiveRealm. allClasses pulls in every RealmObject class of this module.
 */
@RealmModule(// class exists in this module
        allClasses = true,
        // library only
        library = true) class LiveRealmModule
