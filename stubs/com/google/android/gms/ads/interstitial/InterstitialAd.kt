// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served here): a load is
// answered by the unreachable ad network of adservers.AdServers; a shown ad is dismissed later,
// and none is shown over an app that is not in the foreground.
package com.google.android.gms.ads.interstitial

import adservers.AdServers
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        if (!activity.isResumed) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(3, "The app is not in the foreground."))
            return
        }
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        // Closes itself a second later, while a real ad waits for the user.
        AdServers.later { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            AdServers.answer(
                AdServers.admob,
                { loadCallback.onAdLoaded(InterstitialAd()) },
                { loadCallback.onAdFailedToLoad(LoadAdError.NO_FILL) },
            )
        }
    }
}
