// Stand-in for Google Mobile Ads' AdError and LoadAdError (the SDK is not served here).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String) {
    override fun toString() = "${javaClass.simpleName}(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    companion object {
        internal val NO_FILL = LoadAdError(3, "No fill.")
    }
}
