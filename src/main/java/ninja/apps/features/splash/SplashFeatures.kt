/*
 * Runs the splash screen's ad flow. Once a consent request settles, loadAds asks SplashAdsHelper
 * for AdMob and AppLovin interstitials and starts a 15-second countdown on the main thread. The
 * helper's load, show and dismiss callbacks drive the rest: a loaded ad stops the countdown and
 * may be shown, and a failure falls through to the other network or straight to the main screen.
 * isSafeToCall is set by loadAds and cleared by startMainActivity, and it gates both showing ads
 * and opening MainActivity. Opening MainActivity also notifies the shared listener, releases the
 * ads and cancels this object's coroutines.
 */
package ninja.apps.features.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import ninja.apps.core.ads.admob.ConsentHelper
import ninja.apps.core.ads.applovin.AppLovinInterstitialSplash
import ninja.apps.core.utils.Utils
import ninja.apps.databinding.ActivitySplashBinding
import ninja.apps.features.home.MainActivity
import timber.log.Timber

/**
 * Acts as its own CoroutineScope by delegating to coroutineScope, so the timer launched here runs
 * on Dispatchers.Main and stops when onDestroy cancels that scope.
 */
class SplashFeatures(
    val context: Context,
    val activity: Activity,
    val binding: ActivitySplashBinding,
) : SplashAdsHelper.AdMobControl, SplashAdsHelper.AppLovinControl, AppLovinInterstitialSplash.InterAppLovinSplashStatusListener,
    CoroutineScope {

    private val logRef = "@!SplashFeatures ->"
    /**
     * admob and appLovin stay false and admobFallback is fixed at true, so the fallback branches
     * are the ones taken: both networks load, AdMob is shown on load, and AppLovin is shown only
     * after AdMob fails.
     */
    private var admob = false
    private var appLovin = false
    private val admobFallback = true

    private var isAppLovinReady = false
    private var isSafeToCall = false
    private var appLovinFailed = false
    private var adMobFailed = false

    companion object {
        /**
         * These live in the companion, so every SplashFeatures instance shares the started flag
         * and the listener.
         */
        private var isStarted = false
        private var startMainFeaturesListener: StartMainFeaturesListener? = null

        fun setStartMainFeaturesListener(listener: StartMainFeaturesListener) {
            startMainFeaturesListener = listener
        }

        private fun setStarted(value: Boolean) {
            isStarted = value
            startMainFeaturesListener?.onStartMainFeatures(isStarted)
        }
    }

    interface StartMainFeaturesListener {
        fun onStartMainFeatures(isSafe: Boolean)
    }

    override fun onInterAppLovinSplashStatusChanged(isReady: Boolean) {
        isAppLovinReady = isReady
    }

    private fun logConsent(txt: String) {
        Timber.d("$logRef $txt")
    }

    private var consentHelper: ConsentHelper = ConsentHelper

    /**
     * The success, error, obtained, already-obtained and failed outcomes all call loadAds, so ads
     * load whether or not consent was given; the other callbacks only log.
     */
    fun startWithConsent() {
        consentHelper.requestConsent(
            context,
            activity,
            object : ConsentHelper.ConsentRequestControl {
                override fun requestAvailable() {
                    logConsent("requestAvailable")
                }

                override fun requestSuccess() {
                    loadAds()
                }

                override fun requestError() {
                    loadAds()
                }
            },
            object : ConsentHelper.ConsentLoadControl {
                override fun loadRequired() {
                    logConsent("loadRequired")
                }

                override fun loadObtained() {
                    loadAds()
                }

                override fun loadDismissed() {
                    logConsent("loadDismissed")
                }

                override fun loadAlreadyObtained() {
                    loadAds()
                }

                override fun loadSuccess() {
                    logConsent("loadSuccess")
                }

                override fun loadFail() {
                    loadAds()
                }
            },
        )
    }

    private val splashAdsHelper = SplashAdsHelper(context, activity, this, this)

    /**
     * isSafeToCall is set before any load starts so that a quickly loaded ad can be shown and the
     * timer can open MainActivity.
     */
    private fun loadAds() {
        isSafeToCall = true
        Timber.d("$logRef ${Utils.adsNetwork()}")
        startTimer()
        if (appLovin) {
            splashAdsHelper.loadAppLovinInterstitial()
        }
        if (admob) {
            splashAdsHelper.loadAdMobInterstitial()
        }
        if (admobFallback) {
            splashAdsHelper.loadAdMobInterstitial()
            splashAdsHelper.loadAppLovinInterstitial()
        }
    }

    private var timerJob: Job? = null

    // Opens the main screen once the countdown runs out without an ad stopping it
    private fun startTimer() {
        var seconds = 15
        Timber.d("$logRef startTimer($seconds)")
        // seconds starts at 15, so ticks log 15 down to 1, one second apart, and onTimerEnd runs
        // about 15 s after loadAds unless stopTimer cancels the job first.
        timerJob = launch {
            while (seconds > 0) {
                delay(1000)
                onEachTick(seconds)
                seconds--
            }
            onTimerEnd()
        }
    }

    private fun onEachTick(seconds: Int) {
        Timber.d("$logRef onEachTick($seconds seconds remaining)")
    }

    private fun stopTimer() {
        Timber.d("$logRef stopTimer()")
        if (timerJob == null) return
        timerJob!!.cancel()
    }

    private fun onTimerEnd() {
        Timber.d("$logRef onTimerEnd()")
        startMainActivity()
    }

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        AppLovinInterstitialSplash.setInterAppLovinSplashStatusListener(this)
    }

    private fun startMainActivity() {
        // The check and the reset of isSafeToCall mean the timer and the several ad callbacks that
        // call this open MainActivity only once. AppLovin is destroyed only if it reported ready,
        // while AdMob is always destroyed.
        if (isSafeToCall) {
            context.startActivity(Intent(context, MainActivity::class.java))
            setStarted(true)
            isSafeToCall = false
            if (isAppLovinReady) {
                splashAdsHelper.destroyAppLovinInterstitial()
            }
            splashAdsHelper.destroyAdMobInterstitial()
            activity.finish()
            onDestroy()
        }
    }

    private fun hideImages() {
        binding.loading.visibility = View.GONE
        binding.background.visibility = View.GONE
    }

    // AdMob
    override fun adMobLoaded() {
        // Because admobFallback is true, this always stops the timer; the ad is shown only while
        // the main screen has not yet opened.
        if (admob or admobFallback) {
            stopTimer()
            if (isSafeToCall)
                splashAdsHelper.showAdmobInterstitial()
        }
    }

    override fun adMobFailedToLoad() {
        adMobFailed = true
        safeShowAppLovinInterstitial()
    }

    override fun adMobDismissed() {
        startMainActivity()
        if (isAppLovinReady) {
            splashAdsHelper.destroyAppLovinInterstitial()
        }
    }

    override fun adMobShowed() {
        hideImages()
    }

    /**
     * If AppLovin has already failed, nothing is left to show and the main screen opens; otherwise
     * AppLovin is tried as the fallback.
     */
    override fun adMobFailedToShow() {
        adMobFailed = true
        if (appLovinFailed) {
            startMainActivity()
        }
        if (admobFallback) {
            safeShowAppLovinInterstitial()
        }
    }

    // AppLovin
    override fun appLovinLoaded() {
        // A loaded AppLovin ad stops the timer, but because appLovin is false it is not shown here
        // and waits for AdMob to fail.
        if (appLovin or admobFallback) {
            stopTimer()
        }
        if (appLovin) {
            safeShowAppLovinInterstitial()
        }
    }

    override fun appLovinFailedToLoad() {
        appLovinFailed = true
        if (appLovin) {
            startMainActivity()
        }
        // With only the fallback active, the main screen opens once both networks have failed.
        if (admobFallback and adMobFailed) {
            startMainActivity()
        }
    }

    override fun appLovinDismissed() {
        startMainActivity()
    }

    override fun appLovinShowed() {
        hideImages()
    }

    override fun appLovinFailedToShow() {
        appLovinFailed = true
        if (appLovin) {
            startMainActivity()
        }
        if (admobFallback and adMobFailed) {
            startMainActivity()
        }
    }

    /**
     * If AppLovin is not ready, one retry runs 4000 ms later on the main scope, and nothing
     * further is tried after that.
     */
    private fun safeShowAppLovinInterstitial() {
        if (canShowAppLovinInterstitial()) {
            splashAdsHelper.showAppLovinInterstitial()
        } else {
            Timber.d("$logRef not ready $isAppLovinReady")
            coroutineScope.launch {
                delay(4000)
                if (canShowAppLovinInterstitial())
                    splashAdsHelper.showAppLovinInterstitial()
            }
        }
    }

    /**
     * Needs a ready AppLovin ad, a mode that shows AppLovin, and a main screen that has not yet
     * opened.
     */
    private fun canShowAppLovinInterstitial(): Boolean =
        isAppLovinReady and (admobFallback or appLovin) and isSafeToCall


    /**
     * Cancelling the scope also cancels the timer and any pending AppLovin retry, because both run
     * in it.
     */
    fun onDestroy() {
        coroutineScope.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
