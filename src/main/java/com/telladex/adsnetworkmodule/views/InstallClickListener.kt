package com.telladex.adsnetworkmodule.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import com.telladex.adsnetworkmodule.apis.AdsNative

/**
 * Opens the store page of the advertised app, in the store app when there is one, else in the
 * browser. An ad without a package does nothing.
 */
class InstallClickListener(private val nativeAd: AdsNative) : View.OnClickListener {
    override fun onClick(v: View) {
        val appPackage = nativeAd.appPackage
        if (appPackage.isNullOrBlank()) return
        val context = v.context
        val open = { uri: String ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
        try {
            open("market://details?id=$appPackage")
        } catch (e: ActivityNotFoundException) {
            open("https://play.google.com/store/apps/details?id=$appPackage")
        }
    }
}
