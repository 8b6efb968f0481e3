// Stand-in for Google UMP's UserMessagingPlatform and ConsentForm (the SDK is not served
// here): the form loads when the consent server of adservers.AdServers asks for one, and
// the user's answer to it, given later, obtains consent.
package com.google.android.ump

import adservers.AdServers
import android.app.Activity
import android.content.Context

object UserMessagingPlatform {

    private val consentInformation = ConsentInformation()

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation

    @JvmStatic
    fun loadConsentForm(
        context: Context,
        onSuccess: OnConsentFormLoadSuccessListener,
        onFailure: OnConsentFormLoadFailureListener,
    ) {
        AdServers.later {
            if (consentInformation.isConsentFormAvailable) {
                onSuccess.onConsentFormLoadSuccess(ConsentForm(consentInformation))
            } else {
                onFailure.onConsentFormLoadFailure(FormError(3, "No available form"))
            }
        }
    }
}

class ConsentForm internal constructor(private val consentInformation: ConsentInformation) {

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }

    fun show(activity: Activity, onDismissed: OnConsentFormDismissedListener) {
        AdServers.later {
            consentInformation.consentStatus = ConsentInformation.ConsentStatus.OBTAINED
            onDismissed.onConsentFormDismissed(null)
        }
    }
}

class FormError(val errorCode: Int, val message: String)
