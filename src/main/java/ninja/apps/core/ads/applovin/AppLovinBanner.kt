/*
 * Loads the AppLovin MAX banner that sits in the main activity layout and reports the outcome
 * through BannerAppLovinControl. load attaches a listener to the layout's MaxAdView and starts the
 * request. The default listener turns a successful load into onLoadedBannerAppLovin and a load
 * failure into onFailedBannerAppLovin, and it ignores every other event. An exception thrown
 * during setup is only logged, so the caller then gets neither callback.
 */
package ninja.apps.core.ads.applovin

import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

import ninja.apps.databinding.ActivityMainBinding

import timber.log.Timber

object AppLovinBanner {
    private val logRef = "@!AppLovinBanner ->"
    private var bannerAppLovinID = "YOUR_BANNER_AD_UNIT_ID"

    fun load(
        context: Context,
        binding: ActivityMainBinding,
        bannerAppLovinControl: BannerAppLovinControl,
        myListener: MaxAdViewAdListener = object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {}

            override fun onAdCollapsed(ad: MaxAd) {}

            override fun onAdLoaded(ad: MaxAd) {
                Timber.d("$logRef onAdLoaded($ad)")
                bannerAppLovinControl.onLoadedBannerAppLovin()
            }

            override fun onAdDisplayed(ad: MaxAd) {}

            override fun onAdHidden(ad: MaxAd) {}

            override fun onAdClicked(ad: MaxAd) {}

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Timber.d("$logRef onAdLoadFailed(adUnitId: $adUnitId | error: $error)")
                bannerAppLovinControl.onFailedBannerAppLovin()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        }
    ) {
        try {
            MaxAdView(bannerAppLovinID, context)
            val adView = binding.adViewContainerApplovin
            adView.setListener(myListener)
            adView.loadAd()
        } catch (e: Exception) {
            Timber.d("$logRef Fail on load banner...")
        }
    }

    interface BannerAppLovinControl {
        fun onLoadedBannerAppLovin()
        fun onFailedBannerAppLovin()
    }
}
