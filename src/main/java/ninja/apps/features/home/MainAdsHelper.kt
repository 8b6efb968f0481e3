/*
 * Starts the AdMob and AppLovin banner loads for the main screen and passes each loader's success
 * or failure on to an optional listener. The listeners are mutable nullable fields, so a caller
 * can attach or swap them before a result arrives. A null listener means that outcome is silently
 * dropped through the safe call. The AdMob banner goes into bannerAdmobView, which defaults to the
 * binding's AdMob container, while the AppLovin loader receives the whole binding.
 */
package ninja.apps.features.home

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import ninja.apps.core.ads.admob.AdmobBanner
import ninja.apps.core.ads.applovin.AppLovinBanner
import ninja.apps.databinding.ActivityMainBinding

import timber.log.Timber

/**
 * The default for bannerAdmobView reads binding, so binding must stay declared before it in this
 * parameter list.
 */
class MainAdsHelper(
    val context: Context,
    private val binding: ActivityMainBinding,
    private val activity: Activity,
    private val bannerAdmobView: FrameLayout = binding.adViewContainerAdmob,
    var adMobControl: AdMobControl?,
    var appLovinControl: AppLovinControl?,
) {

    private val logRef = "@!MainAdsHelper ->"

    fun loadAdmobBanner() {
        // Load Admob banner
        AdmobBanner.load(
            activity,
            bannerAdmobView,
            bannerAdmobControl = object : AdmobBanner.BannerAdmobControl {
                override fun onLoadedBannerAdmob() {
                    adMobControl?.adMobLoaded() // Calls the callback after Admob loads
                }

                override fun onFailedBannerAdmob() {
                    adMobControl?.adMobFailed() // Calls the callback if Admob fails
                }
            }
        )
    }

    fun loadAppLovinBanner() {
        // Load AppLovin banner
        Timber.d("$logRef loadAppLovinBanner(call)")
        // Unlike the AdMob path, no container view is passed here; the loader gets only the
        // context and the binding.
        AppLovinBanner.load(
            context = context,
            binding = binding,
            bannerAppLovinControl = object : AppLovinBanner.BannerAppLovinControl {
                override fun onLoadedBannerAppLovin() {
                    appLovinControl?.appLovinLoaded() // Calls the callback after AppLovin loads
                }

                override fun onFailedBannerAppLovin() {
                    appLovinControl?.appLovinFailed() // Calls the callback if AppLovin fails
                }
            },
        )
    }


    interface AdMobControl {
        fun adMobLoaded()
        fun adMobFailed()
    }

    interface AppLovinControl {
        fun appLovinLoaded()
        fun appLovinFailed()
    }

}
