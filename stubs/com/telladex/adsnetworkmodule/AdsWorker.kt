// Stand-in for the ads network module's background worker (the ad network SDKs are not served):
// records each run; there is no ad configuration to refresh.
package com.telladex.adsnetworkmodule

import android.content.Context

object AdsWorker {
    var processedWorks: Int = 0
        private set

    fun processWork(context: Context) {
        processedWorks++
    }
}
