/*
 * Keeps one AppLovin MAX interstitial for the splash screen and tracks whether it has loaded and
 * whether it has been closed. loadInterstitial must run first. It creates the ad, attaches a load
 * listener that reports to the given load control and updates the ready flag, then starts loading.
 * showInterstitial swaps in a display listener and shows the ad only when it has been initialised
 * and the SDK reports it ready. Hiding the ad marks it dismissed and notifies both the show
 * control and the dismissed listener.
 */
package ninja.apps.core.ads.applovin

import android.app.Activity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

import timber.log.Timber

// AppLovin interstitial shown at splash
// ---------------------------------------------------------------------------
object AppLovinInterstitialSplash {
    private val logRef = "@!AppLovin I-Splash ->"
    // Interstitial Splash
    private var interAppLovinSplashID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    /**
     * This is assigned only in loadInterstitial, so reading it earlier throws.
     */
    lateinit var interAppLovinSplash: MaxInterstitialAd
    /**
     * This is set to true once the first load has been requested, not when the load succeeds, and
     * nothing sets it back to false.
     */
    private var isInit = false

    // Kondisi Loading Iklan
    private var isReady = false

    /**
     * Only one listener is kept: a later setter call replaces the earlier one, and events that
     * happen before any listener is set are dropped.
     */
    private var statusListener: InterAppLovinSplashStatusListener? = null

    fun setInterAppLovinSplashStatusListener(listener: InterAppLovinSplashStatusListener) {
        statusListener = listener
    }

    private fun setReady(value: Boolean) {
        isReady = value
        // The listener is notified on every call, even when the value has not changed.
        statusListener?.onInterAppLovinSplashStatusChanged(value)
    }

    // Kondisi Show Iklan
    private var isDismissed = false
    private var dismissedListener: InterAppLovinDismissedListener? = null

    fun setInterAppLovinDismissedListener(listener: InterAppLovinDismissedListener) {
        dismissedListener = listener
    }

    /**
     * Only the hide callback calls this, and always with true, so once the ad has been dismissed
     * the flag stays true.
     */
    private fun setDismissed(value: Boolean) {
        isDismissed = value
        dismissedListener?.onInterAppLovinDismissed(value)
    }

    // fun ads
    // ---------------------------------------------------------------------------
    fun loadInterstitial(activity: Activity, interAppLovinSplashLoadControl: InterAppLovinSplashLoadControl) {
        Timber.d("$logRef load()")
        // Each call replaces the held ad with a new instance for the same ad unit ID.
        interAppLovinSplash = MaxInterstitialAd(interAppLovinSplashID, activity)
        interAppLovinSplash.setListener(object: MaxAdListener {
            override fun onAdClicked(ad: MaxAd) { }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Timber.d("$logRef onAdLoadFailed($adUnitId | $error | isReady = false)")
                // The load control is told about the failure before the status listener sees
                // false.
                interAppLovinSplashLoadControl.failedToLoad()
                setReady(false)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) { }

            override fun onAdDisplayed(ad: MaxAd) { }

            override fun onAdHidden(ad: MaxAd) { }

            override fun onAdLoaded(ad: MaxAd) {
                Timber.d("$logRef onAdLoaded($ad | isReady = true)")
                interAppLovinSplashLoadControl.loaded()
                setReady(true)
            }

        })
        Timber.d("$logRef load(${interAppLovinSplash.isReady()})")
        interAppLovinSplash.loadAd()
        isInit = true
    }

    /**
     * The log line reads interAppLovinSplash before isInit is checked, so this must not be called
     * before loadInterstitial.
     */
    fun showInterstitial(interAppLovinSplashShowControl: InterAppLovinSplashShowControl) {
        Timber.d("$logRef show(${interAppLovinSplash.isReady()}) | isInit? = $isInit")
        when {
            (isInit && interAppLovinSplash.isReady()) -> {
                // This replaces the load listener, so from here on the load control and the status
                // listener get no more callbacks from this ad.
                interAppLovinSplash.setListener(object: MaxAdListener {
                    override fun onAdClicked(ad: MaxAd) { }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        Timber.d("$logRef onAdLoadFailed($adUnitId | $error)")
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        Timber.d("$logRef onAdDisplayFailed($ad | $error)")
                        interAppLovinSplashShowControl.failedToShow()
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        Timber.d("$logRef onAdDisplayed($ad)")
                        interAppLovinSplashShowControl.showed()
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        Timber.d("$logRef onAdHidden($ad)")
                        setDismissed(true)
                        interAppLovinSplashShowControl.dismissed()
                    }

                    override fun onAdLoaded(ad: MaxAd) {
                        // If a new load finishes while this listener is attached, the ad is shown
                        // straight away.
                        interAppLovinSplash.showAd()
                    }

                })
                interAppLovinSplash.showAd()
            }
            else -> {
                // Nothing is shown and no show-control callback fires, so a caller waiting on
                // dismissed or failedToShow has to handle this path itself.
                Timber.d("$logRef else in showInterstitial(${interAppLovinSplash.isReady()}), nothing to show")
            }
        }
    }

    fun destroy() {
        Timber.d("$logRef destroy()")
        // The ad is destroyed only after loadInterstitial has run, and isInit stays true
        // afterwards.
        when (isInit) {
            true -> {
                interAppLovinSplash.destroy()
            }
            else -> {
                Timber.d("$logRef nothing to destroy()")
            }
        }
    }

    // Interfaces
    interface InterAppLovinSplashStatusListener {
        fun onInterAppLovinSplashStatusChanged(isReady: Boolean)
    }

    interface InterAppLovinSplashLoadControl {
        fun loaded()
        fun failedToLoad()
    }

    interface InterAppLovinSplashShowControl {
        fun showed()
        fun dismissed()
        fun failedToShow()
    }

    interface InterAppLovinDismissedListener {
        /**
         * This only ever receives true, from the hide callback in showInterstitial.
         */
        fun onInterAppLovinDismissed(isSafe: Boolean)
    }
}
