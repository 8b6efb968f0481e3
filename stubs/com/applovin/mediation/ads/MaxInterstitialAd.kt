// Stand-in for AppLovin MAX's MaxInterstitialAd (an ad service; the real SDK would call ad
// servers): a load is answered by the unreachable ad network of adservers.AdServers, and a
// shown ad is hidden later.
package com.applovin.mediation.ads

import adservers.AdServers
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class MaxInterstitialAd(private val adUnitId: String, activity: Activity) {

    private var listener: MaxAdListener? = null
    private var ad: MaxAd? = null

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        AdServers.answer(
            AdServers.appLovin,
            { MaxAd(adUnitId).let { ad = it; listener?.onAdLoaded(it) } },
            { listener?.onAdLoadFailed(adUnitId, MaxError.NO_FILL) },
        )
    }

    fun isReady() = ad != null

    fun showAd() {
        val shown = ad ?: return
        ad = null
        listener?.onAdDisplayed(shown)
        AdServers.later { listener?.onAdHidden(shown) }
    }

    fun destroy() {
        listener = null
        ad = null
    }
}
