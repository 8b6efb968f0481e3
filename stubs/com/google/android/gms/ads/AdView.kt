// Stand-in for Google Mobile Ads' banner AdView (the SDK is not served here): a load is
// answered by the unreachable ad network of adservers.AdServers.
package com.google.android.gms.ads

import adservers.AdServers
import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {

    var adUnitId: String = ""
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {
        minimumHeight = (adSize.height * resources.displayMetrics.density).toInt()
    }

    fun loadAd(adRequest: AdRequest) {
        AdServers.answer(
            AdServers.admob,
            { adListener?.onAdLoaded() },
            { adListener?.onAdFailedToLoad(LoadAdError.NO_FILL) },
        )
    }

    fun destroy() {
        adListener = null
    }
}
