// Stand-in for AppLovin MAX's banner MaxAdView (an ad service; the real SDK would call ad
// servers): a load is answered by the unreachable ad network of adservers.AdServers.
package com.applovin.mediation.ads

import adservers.AdServers
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class MaxAdView(private val adUnitId: String, context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    constructor(context: Context, attrs: AttributeSet?) : this("", context, attrs)

    private var listener: MaxAdViewAdListener? = null

    fun setListener(listener: MaxAdViewAdListener) {
        this.listener = listener
    }

    fun loadAd() {
        AdServers.answer(
            AdServers.appLovin,
            { listener?.onAdLoaded(MaxAd(adUnitId)) },
            { listener?.onAdLoadFailed(adUnitId, MaxError.NO_FILL) },
        )
    }
}
