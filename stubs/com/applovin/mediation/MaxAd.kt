// Stand-in for AppLovin MAX's MaxAd and MaxError (an ad service; the real SDK would call ad servers).
package com.applovin.mediation

class MaxAd internal constructor(private val adUnitId: String) {
    override fun toString() = "MaxAd(adUnitId=$adUnitId)"
}

class MaxError internal constructor(val code: Int, val message: String) {
    override fun toString() = "MaxError(code=$code, message=$message)"

    companion object {
        internal val NO_FILL = MaxError(204, "No fill")
    }
}
