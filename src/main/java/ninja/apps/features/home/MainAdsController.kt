/*
 * Chooses between AdMob and AppLovin banners and switches which container is visible as each
 * network reports back through the MainAdsHelper callbacks this class implements. With the flags
 * as set, loading starts with AdMob; an AdMob failure requests AppLovin, and an AppLovin failure
 * after that retries AdMob through loadBanners.
 */
package ninja.apps.features.home

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import ninja.apps.core.ads.admob.AdmobBanner
import ninja.apps.databinding.ActivityMainBinding

import timber.log.Timber

class MainAdsController(
    val context: Context,
    activity: Activity,
    private val binding: ActivityMainBinding,
    admobContainer: FrameLayout = binding.adViewContainerAdmob,
) : MainAdsHelper.AppLovinControl, MainAdsHelper.AdMobControl {

    private val logRef = "@!MainAdsController ->"

    /**
     * The controller passes itself twice, once as the AppLovin callback and once as the AdMob
     * callback.
     */
    private val mainAdsHelper = MainAdsHelper(
        context, binding, activity, admobContainer, this, this
    )

    // Load AppLovin banners only.
    private val appLovin = false

    // Load AdMob banners only.
    private val admob = false

    // Admob will be the default choice, except when unloaded by some reason, in this case, AppLovin.
    private val admobFallback = true

    /**
     * Records whether the latest AdMob attempt failed; the AppLovin callbacks use it to tell a
     * fallback load from a standalone one.
     */
    private var admobBannerHasFailed = false


    fun loadBanners() {
        // The first true flag wins: with admob and appLovin false and admobFallback true, this
        // loads AdMob, and AppLovin is reached only when both AdMob flags are false.
        when {
            admob -> mainAdsHelper.loadAdmobBanner()
            admobFallback -> mainAdsHelper.loadAdmobBanner()
            appLovin -> mainAdsHelper.loadAppLovinBanner()
        }
    }

    private fun viewAdMob() {
        binding.adViewContainerAdmob.visibility = View.VISIBLE
        binding.adViewContainerApplovin.visibility = View.GONE
    }

    private fun viewAppLovin() {
        binding.adViewContainerAdmob.visibility = View.GONE
        binding.adViewContainerApplovin.visibility = View.VISIBLE
    }

    override fun adMobLoaded() {
        admobBannerHasFailed = false
        Timber.d("$logRef adMobLoaded()")
        when {
            // The non-short-circuit or shows AdMob when either AdMob mode is on, which holds here
            // through admobFallback.
            admob or admobFallback -> {
                viewAdMob()
            }
        }
    }

    override fun adMobFailed() {
        admobBannerHasFailed = true
        Timber.d("$logRef adMobFailed()")
        when {
            admobFallback -> {
                mainAdsHelper.loadAppLovinBanner()
            }
        }
    }

    override fun appLovinLoaded() {
        Timber.d("$logRef appLovinLoaded(response)")

        when {
            // AppLovin takes the slot only when it stands in for a failed AdMob load, and the
            // AdMob banner is then destroyed.
            admobFallback and admobBannerHasFailed -> {
                viewAppLovin()
                AdmobBanner.destroy()
            }
        }

        when {
            appLovin -> {
                viewAppLovin()
            }
        }
    }

    override fun appLovinFailed() {
        Timber.d("$logRef appLovinFailed(response)")

        when {
            // Retrying through loadBanners goes back to AdMob, whose own failure would request
            // AppLovin again.
            admobFallback and admobBannerHasFailed -> {
                Timber.d("$logRef appLovinFailed() -> is admobFallBack, try admob again...")
                loadBanners()
            }
            else -> {
                Timber.d("$logRef appLovinFailed() -> is appLovin, nothing to do...")
            }
        }
    }

}
