/*
 * Splash screen that starts a background cleanup of invalid download and local-path records. After
 * 2000 ms it closes itself and opens MainActivity with a fade.
 */
package vn.telladex.blackpink_wallpaper.activities

import android.content.Intent
import android.os.Bundle

import com.example.basemodule.base.activities.BaseActivity
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.models.MLiveDownload

import io.reactivex.functions.Action

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MLocalPath

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        actionBar?.hide()

        cleanUpDatabase()

        ViewUtils.postDelay(Runnable {
            // Back pressed during the delay has already finished the splash: nothing opens.
            if (isFinishing) return@Runnable
            // Finishing the splash removes it from the back stack, so pressing back in
            // MainActivity does not return here.
            finish()
            startActivity(Intent(this, MainActivity::class.java))
            // Replaces the default transition for this switch with a fade out of the splash and a
            // fade in of MainActivity.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }, 2000)
    }

    private fun cleanUpDatabase() {
        CommonUtils.runOnBackground(Action {
            MLiveDownload.deleteInValidPaths()
            MLocalPath.deleteInvalidPaths()
        })
    }
}
