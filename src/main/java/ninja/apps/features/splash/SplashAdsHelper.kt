package ninja.apps.features.splash

import android.app.Activity
import android.content.Context
import ninja.apps.core.ads.admob.AdmobInterstitialSplash
import ninja.apps.core.ads.applovin.AppLovinInterstitialSplash
import ninja.apps.core.utils.Constants
import ninja.apps.core.utils.Utils
import timber.log.Timber

/**
 * Helper class to load and show AdMob and AppLovin interstitial ads on the splash screen
 */
class SplashAdsHelper(
    /**
     * Context of the activity
     */
    var context: Context,

    /**
     * Activity instance on top of which ads will be shown
     */
    var activity: Activity,

    /**
     * AdMob control callbacks for interstitial ad events
     * These callbacks are used to notify the activity about the ad events
     */
    var adMobControl: AdMobControl?,

    /**
     * AppLovin control callbacks for interstitial ad events
     * These callbacks are used to notify the activity about the ad events
     */
    var appLovinControl: AppLovinControl?,
) {

    /**
     * Logging reference string
     */
    private val logRef = "@!SplashAdsHelper ->"

    /**
     * This function loads the AdMob interstitial ad
     */
    fun loadAdMobInterstitial() {
        Timber.d("$logRef loadAdMobInterstitial()")
        // AdMob loads with the context, while the AppLovin load takes the activity.
        AdmobInterstitialSplash.loadInterstitial(
            context, object : AdmobInterstitialSplash.InterAdmobSplashLoadControl {
                override fun loaded() {
                    Timber.d("$logRef loaded(Admob)")
                    adMobControl?.adMobLoaded()
                }

                override fun failedToLoad() {
                    Timber.d("$logRef failedToLoad(Admob)")
                    adMobControl?.adMobFailedToLoad()
                }
            })
    }

    /**
     * This function shows the AdMob interstitial ad on top of the activity
     */
    fun showAdmobInterstitial() {
        Timber.d("$logRef showAdmobInterstitial(Admob)")
        // mute volume while showing the ad
        val defaultVolume = Utils.currentVolume
        // The current volume is read before muting, since reading it afterwards would give the
        // muted level. It is restored in dismissed and failedToShow, the two ways a show ends
        // here.
        Utils.muteVolume(Constants.AUDIO_MUTED_VOLUME)
        AdmobInterstitialSplash.showInterstitial(
            activity,
            object : AdmobInterstitialSplash.InterAdmobSplashShowControl {
                override fun dismissed() {
                    Timber.d("$logRef dismissed(Admob)")
                    Utils.unMuteVolume(defaultVolume)
                    adMobControl?.adMobDismissed()
                }

                override fun showed() {
                    Timber.d("$logRef showed(Admob)")
                    // Volume is not restored here, so it stays muted while the ad is on screen
                    // until it is dismissed.
                    adMobControl?.adMobShowed()
                }

                override fun failedToShow() {
                    Timber.d("$logRef failedToShow(Admob)")
                    Utils.unMuteVolume(defaultVolume)
                    adMobControl?.adMobFailedToShow()
                }
            })
    }

    /**
     * This function loads the AppLovin interstitial ad
     */
    fun loadAppLovinInterstitial() {
        Timber.d("$logRef loadAppLovinInterstitial()")
        AppLovinInterstitialSplash.loadInterstitial(
            activity,
            object : AppLovinInterstitialSplash.InterAppLovinSplashLoadControl {
                override fun loaded() {
                    Timber.d("$logRef loaded(AppLovin)")
                    appLovinControl?.appLovinLoaded()
                }

                override fun failedToLoad() {
                    Timber.d("$logRef failedToLoad(AppLovin)")
                    appLovinControl?.appLovinFailedToLoad()
                }
            })
    }

    /**
     * This function shows the AppLovin interstitial ad on top of the activity
     */
    fun showAppLovinInterstitial() {
        Timber.d("$logRef showAppLovinInterstitial()")
        // Unlike the AdMob path, the volume is left unchanged and no activity is passed in.
        AppLovinInterstitialSplash.showInterstitial(object :
            AppLovinInterstitialSplash.InterAppLovinSplashShowControl {
            override fun dismissed() {
                Timber.d("$logRef dismissed(AppLovin)")
                appLovinControl?.appLovinDismissed()
            }

            override fun showed() {
                Timber.d("$logRef showed(AppLovin)")
                appLovinControl?.appLovinShowed()
            }

            override fun failedToShow() {
                Timber.d("$logRef failedToShow(AppLovin)")
                appLovinControl?.appLovinFailedToShow()
            }
        })
    }

    /**
     * This function destroys the AppLovin interstitial ad
     */
    fun destroyAppLovinInterstitial() {
        // Called on AppLovinInterstitialSplash itself, not on an instance, so this clears ad state
        // shared with every other helper.
        AppLovinInterstitialSplash.destroy()
    }

    /**
     * This function destroys the AdMob interstitial ad
     */
    fun destroyAdMobInterstitial() {
        // Called on AdmobInterstitialSplash itself, so the ad state cleared here is shared with
        // every other helper.
        AdmobInterstitialSplash.destroy()
    }

    /**
     * Each method is called straight after the matching AdmobInterstitialSplash event is logged.
     * With a null adMobControl, the events are only logged.
     */
    interface AdMobControl {
        fun adMobLoaded()
        fun adMobFailedToLoad()
        fun adMobDismissed()
        fun adMobFailedToShow()
        fun adMobShowed()
    }

    /**
     * Mirrors AdMobControl for the AppLovin events, with the same handling of a null control.
     */
    interface AppLovinControl {
        fun appLovinLoaded()
        fun appLovinFailedToLoad()
        fun appLovinDismissed()
        fun appLovinFailedToShow()
        fun appLovinShowed()
    }
}
