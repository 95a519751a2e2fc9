// Stand-in for the maker's ad library (lib_ad): no ad network is reached. Banners stay empty and
// the reward dialog reports that no reward was earned.
package com.fwlst.lib_ad

import android.content.Context
import android.widget.FrameLayout

class AdUtils private constructor() {
    /** When an interstitial or reward ad last showed, in milliseconds. */
    var INTERACTION_SHOW_TIME = 0L
    private var banner: FrameLayout? = null

    fun loadBannerAd(context: Context, container: FrameLayout) {
        banner = container
    }

    fun destroyBannerAd() {
        banner?.removeAllViews()
        banner = null
    }

    fun loadRewardVideoAdDialog(context: Context, showDialog: Boolean, autoClose: Boolean, result: (Boolean) -> Unit) {
        result(false)
    }

    companion object {
        private val instance = AdUtils()
        fun getInstance() = instance
    }
}
