/*
 * Keeps one AdMob interstitial in a process-wide singleton. loadInterstitial requests an ad,
 * stores it in interAdmobSplash and reports the result to an InterAdmobSplashLoadControl.
 * showInterstitial attaches full-screen callbacks to the stored ad, displays it and reports
 * through an InterAdmobSplashShowControl. The stored ad is cleared on load failure, on dismissal,
 * on failure to show and by destroy, so a fresh load is needed before the next show.
 */
package ninja.apps.core.ads.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

object AdmobInterstitialSplash {

    private val LOG_REF: String = "@!Admob I-Splash ->"
    internal var interAdmobSplash: InterstitialAd? = null
    /**
     * Cleared in both load callbacks.
     */
    internal var interAdmobSplashIsLoading : Boolean = false
    /**
     * Ad unit passed to every load request.
     */
    private val interAdmobSplashID  = "ca-app-pub-0000000000000000/1111111111"

    private var dismissedListener: InterAdMobDismissedListener? = null
    private var isDismissed: Boolean = false

    fun setInterAdMobDismissedListener(listener: InterAdMobDismissedListener) {
        dismissedListener = listener
    }

    /**
     * Stores the value and forwards it to the listener, if one has been set; only the most
     * recently set listener hears it.
     */
    internal fun setDismissed(value: Boolean) {
        isDismissed = value
        dismissedListener?.onInterAdMobDismissed(value)
    }

    fun loadInterstitial(
        context: Context,
        interAdmobSplashLoadControl: InterAdmobSplashLoadControl
    )
    {
        Timber.d("$LOG_REF loadAd()")
        val adRequest = AdRequest.Builder().build()

        // Both callbacks run asynchronously after this call returns, and a successful load
        // replaces any ad already stored.
        InterstitialAd.load(context, interAdmobSplashID, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("$LOG_REF onAdFailedToLoad($adError)")
                // Cleared before failedToLoad runs, so the control sees no stored ad.
                interAdmobSplash = null
                interAdmobSplashIsLoading = false
                interAdmobSplashLoadControl.failedToLoad()
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                interAdmobSplash = ad
                Timber.d("$LOG_REF onAdLoaded($ad)")
                interAdmobSplashIsLoading  = false
                interAdmobSplashLoadControl.loaded()

            }
        })

    }

    fun showInterstitial(
        activity: Activity,
        interAdmobSplashShowControl: InterAdmobSplashShowControl
    )
    {
        // With no stored ad, only a log line is written and no show-control method is called, so a
        // caller waiting for dismissed or failedToShow gets no answer.
        if (interAdmobSplash != null) {
            // Set before show so that the show, dismissal and failure events reach this callback.
            interAdmobSplash?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Dropping the shown ad keeps it from being shown again.
                    interAdmobSplash = null
                    setDismissed(true)
                    Timber.d("$LOG_REF onAdDismissedFullScreenContent()")
                    interAdmobSplashShowControl.dismissed()


                }


                // Clears the ad but does not call setDismissed, so the dismissed listener is not
                // notified of a failed show.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interAdmobSplash = null
                    Timber.d("$LOG_REF onAdFailedToShowFullScreenContent($adError)")
                    interAdmobSplashShowControl.failedToShow()

                }

                override fun onAdShowedFullScreenContent() {
                    Timber.d("$LOG_REF onAdShowedFullScreenContent()")
                    interAdmobSplashShowControl.showed()


                }
            }
            interAdmobSplash?.show(activity)
        } else {
            Timber.d("$LOG_REF else in showInterstitial(), nothing to show")
            }

    }

    /**
     * Drops only the ad reference; the listener and dismissed flag stay as they are.
     */
    fun destroy() {
        interAdmobSplash = null
    }

    interface InterAdMobDismissedListener {
        /**
         * Receives the value given to setDismissed; the dismissal callback passes true.
         */
        fun onInterAdMobDismissed(isSafe: Boolean)
}

    interface InterAdmobSplashLoadControl {
        fun loaded()
        fun failedToLoad()
    }

    interface InterAdmobSplashShowControl {
        fun dismissed()
        fun showed()
        fun failedToShow()
    }

}
