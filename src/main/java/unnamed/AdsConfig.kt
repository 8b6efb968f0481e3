/*
 * Gathers compile-time constants for ad setup in one object: two minimum counts, a debug switch,
 * three flags choosing the ad network, test-device identifiers, and unit IDs for app-open, banner
 * and splash interstitial ads on both AdMob and AppLovin.
 */
package unnamed

object AdsConfig {
    const val MIN_FOR_SPLASH: Int = 3
    const val MIN_FOR_APP_OPEN: Int = 1
    const val DEBUG_MODE_ON: Boolean = false

    /**
     * Of the three network flags, only this fallback one is set to true.
     */
    const val ADS_NETWORK_IS_ADMOB_FALLBACK: Boolean = true
    const val ADS_NETWORK_IS_ADMOB: Boolean = false
    const val ADS_NETWORK_IS_APPLOVIN: Boolean = false

    const val ADMOB_TEST_DEVICE: String = "YOUR_ADMOB_TEST_DEVICE_ID"
    const val ADMOB_TEST_DEVICE_ALT: String = "YOUR_ADMOB_TEST_DEVICE_ALT_ID"
    const val APPLOVIN_GAID: String = "YOUR_APPLOVIN_GAID"

    const val ADMOB_APP_OPEN: String = "YOUR_ADMOB_APP_OPEN_UNIT_ID"
    const val ADMOB_BANNER_ADAPTIVE: String = "YOUR_ADMOB_BANNER_ADAPTIVE_UNIT_ID"
    const val ADMOB_INTERSTITIAL_SPLASH: String = "YOUR_ADMOB_INTERSTITIAL_SPLASH_UNIT_ID"

    const val APPLOVIN_APP_OPEN: String = "YOUR_APPLOVIN_APP_OPEN_UNIT_ID"
    const val APPLOVIN_BANNER: String = "YOUR_APPLOVIN_BANNER_UNIT_ID"
    const val APPLOVIN_INTERSTITIAL_SPLASH: String = "YOUR_APPLOVIN_INTERSTITIAL_SPLASH_UNIT_ID"
}
