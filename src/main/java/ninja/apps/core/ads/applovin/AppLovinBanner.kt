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
            override fun onAdExpanded(p0: MaxAd) {}

            override fun onAdCollapsed(p0: MaxAd) {}

            override fun onAdLoaded(ad: MaxAd) {
                Timber.d("$logRef onAdLoaded($ad)")
                bannerAppLovinControl.onLoadedBannerAppLovin()
            }

            override fun onAdDisplayed(p0: MaxAd) {}

            override fun onAdHidden(p0: MaxAd) {}

            override fun onAdClicked(p0: MaxAd) {}

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Timber.d("$logRef onAdLoadFailed(adUnitId: $adUnitId | error: $error)")
                bannerAppLovinControl.onFailedBannerAppLovin()
            }

            override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {}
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
