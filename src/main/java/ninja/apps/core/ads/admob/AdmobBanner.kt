/*
 * Keeps a single adaptive AdMob banner: load builds the AdView, adds it to the given container and
 * requests an ad, reporting the outcome through a BannerAdmobControl. The default listener sets a
 * shared loaded flag, which destroy checks before tearing the view down. The object's own
 * AdListener overrides do nothing.
 */
package ninja.apps.core.ads.admob

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

object AdmobBanner : AdListener() {

    private val LOG_REF: String = "@!Admob B-Menu ->"

    private var bannerAdmobItem: AdView? = null
    private var bannerAdmobID: String = "ca-app-pub-0000000000000000/0000000000"
    private var bannerLoaded: Boolean = false

    /**
     * Converts the screen width from pixels to dp before asking for an anchored adaptive size,
     * e.g. 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private fun getAdSize(activity: Activity): AdSize {
        val outMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(outMetrics)
        val widthPixels: Float = outMetrics.widthPixels.toFloat()
        val adWidth: Int = (widthPixels / outMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * The size default is computed from the earlier activity argument, and each call replaces the
     * stored bannerAdmobItem with a new AdView.
     */
    fun load(
        activity: Activity,
        bannerAdmobView: FrameLayout,
        size: AdSize = getAdSize(activity),
        adUnitID: String = bannerAdmobID,
        bannerAdmobControl: BannerAdmobControl,

        myListener: AdListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Records success in object-wide state so that destroy will act on this banner.
                bannerLoaded = true
                bannerAdmobControl.onLoadedBannerAdmob()

            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Timber.d("$LOG_REF onAdFailedToLoad(LoadAdError: $loadAdError)")

                bannerAdmobControl.onFailedBannerAdmob()

            }
        }
    ) {

        try {
            bannerAdmobItem = AdView(activity).apply {
                adUnitId = adUnitID
            }

            bannerAdmobView.addView(bannerAdmobItem)
            val adRequest = AdRequest.Builder().build()
            bannerAdmobItem?.setAdSize(size)
            bannerAdmobItem?.loadAd(adRequest)
            bannerAdmobItem?.adListener = myListener
        } catch (e: Exception) {
        }


    }

    override fun onAdImpression() {}
    override fun onAdClicked() {}
    override fun onAdClosed() {}
    override fun onAdLoaded() {}
    override fun onAdOpened() {}
    override fun onAdFailedToLoad(adError: LoadAdError) {}

    fun destroy() {
        // A banner whose load failed or has not finished is not destroyed by this method.
        if (bannerLoaded)
            bannerAdmobItem?.destroy()
    }

    interface BannerAdmobControl {
        fun onLoadedBannerAdmob()
        fun onFailedBannerAdmob()
    }

}
