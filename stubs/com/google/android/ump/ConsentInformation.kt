// Stand-in for Google UMP's ConsentInformation (the SDK is not served here): the consent
// server of adservers.AdServers answers an update, and needs a form only when a test says so.
package com.google.android.ump

import adservers.AdServers
import android.app.Activity

class ConsentInformation internal constructor() {

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    var consentStatus = ConsentStatus.UNKNOWN
        internal set

    var isConsentFormAvailable = false
        private set

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    ) {
        AdServers.later {
            isConsentFormAvailable = AdServers.consentFormRequired
            consentStatus = when {
                !isConsentFormAvailable -> ConsentStatus.NOT_REQUIRED
                consentStatus == ConsentStatus.OBTAINED -> ConsentStatus.OBTAINED
                else -> ConsentStatus.REQUIRED
            }
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    fun reset() {
        consentStatus = ConsentStatus.UNKNOWN
        isConsentFormAvailable = false
    }
}
