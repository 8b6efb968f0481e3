/*
 * Runs the User Messaging Platform consent flow from a singleton. requestConsent fetches consent
 * information, and when a form is available it loads it and shows it if consent is required,
 * reporting each stage through ConsentRequestControl and ConsentLoadControl. consentInformation is
 * a lateinit field set only by requestConsent, so resetConsentStatus and updateConsentStatus throw
 * UninitializedPropertyAccessException if called before requestConsent has run.
 * updateConsentStatus reports the current status as one ConsentStatusControl call.
 */
package ninja.apps.core.ads.admob

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import timber.log.Timber

object ConsentHelper {

    private val LOG_REF: String = "@!ConsentHelper ->"

    private lateinit var consentInformation: ConsentInformation
    private lateinit var consentForm: ConsentForm

    fun requestConsent(context: Context,
                       activity: Activity,
                       consentRequestControl: ConsentRequestControl,
                       consentLoadControl: ConsentLoadControl
    ) {

        // No options are added, so no debug geography or test device is set.
        val debugSettings = ConsentDebugSettings.Builder(context)
            .build()

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        // Kept in the field so that loadForm, reset and status checks read the same object.
        consentInformation = UserMessagingPlatform.getConsentInformation(context)

        //Requests consent information updates; loads the form when one is available
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // ConsentLoadControl is called only in this branch; when no form is available,
                // only requestSuccess fires.
                if (consentInformation.isConsentFormAvailable) {
                    Timber.d("$LOG_REF requestAvailable()")
                    consentRequestControl.requestAvailable()
                    loadForm(context, activity, consentLoadControl)

                } else {
                    Timber.d("$LOG_REF requestSuccess() / else from isConsentFormAvailable")
                    consentRequestControl.requestSuccess()
                }
            },
            {
                Timber.d("$LOG_REF requestError()")
                consentRequestControl.requestError()
            })

    }

    private fun loadForm(context: Context, activity: Activity, consentLoadControl: ConsentLoadControl) {
        Timber.d("$LOG_REF loadForm")
        UserMessagingPlatform.loadConsentForm(
            context,
            {
                this.consentForm = it

                // The status is read after the form has loaded.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED)
                {
                    Timber.d("$LOG_REF loadRequired()")
                    consentLoadControl.loadRequired()
                    // Runs when the form closes. The FormError is ignored, and loadDismissed fires
                    // on every close, after loadObtained when the status became OBTAINED. For
                    // example, a user who consents gets loadObtained, then loadDismissed.
                    consentForm.show(activity) { _: FormError? ->

                        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                            Timber.d("$LOG_REF CLICKED == ${consentInformation.consentStatus}")
                            Timber.d("$LOG_REF loadObtained()")
                            consentLoadControl.loadObtained()
                        }

                        Timber.d("$LOG_REF loadDismissed()")
                        consentLoadControl.loadDismissed()
                    }

                } else {
                    // Any status other than REQUIRED lands here, including NOT_REQUIRED and
                    // UNKNOWN.
                    Timber.d("$LOG_REF loadAlreadyObtained()")
                    consentLoadControl.loadAlreadyObtained()
                }
                // Fires as soon as show has been started, not when the form closes. On the
                // required path the order is loadRequired, loadSuccess, then later loadObtained
                // and loadDismissed.
                Timber.d("$LOG_REF loadSuccess()")
                consentLoadControl.loadSuccess()
            },
            { _: FormError? ->
                Timber.d("$LOG_REF loadFail()")
                // The FormError is not passed on.
                consentLoadControl.loadFail()
            })

    }

    fun resetConsentStatus()
    {
        Timber.d("$LOG_REF resetConsent()")
        // Clears the stored consent state on this device.
        consentInformation.reset()

    }

    fun updateConsentStatus(consentStatusControl: ConsentStatusControl) {

            // ConsentStatus values are plain ints and this when has no else, so a value outside
            // these four calls no control method.
            when (consentInformation.consentStatus) {
                ConsentInformation.ConsentStatus.UNKNOWN -> {
                    Timber.d("$LOG_REF checkTheConsent == ${consentInformation.consentStatus}")
                    consentStatusControl.statusUnknown()
                }
                ConsentInformation.ConsentStatus.REQUIRED -> {
                    Timber.d("$LOG_REF checkTheConsent == ${consentInformation.consentStatus}")
                    consentStatusControl.statusRequired()
                }
                ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                    Timber.d("$LOG_REF checkTheConsent == ${consentInformation.consentStatus}")
                    consentStatusControl.statusNotRequired()
                }
                ConsentInformation.ConsentStatus.OBTAINED -> {
                    Timber.d("$LOG_REF checkTheConsent == ${consentInformation.consentStatus}")
                    consentStatusControl.statusObtained()
                }
            }

    }

    /**
     * Result of the consent information request.
     */
    interface ConsentRequestControl {
        fun requestAvailable()
        fun requestSuccess()
        fun requestError()
    }

    /**
     * Stages of loading and showing the consent form.
     */
    interface ConsentLoadControl {
        fun loadRequired()
        fun loadObtained()
        fun loadAlreadyObtained()
        fun loadDismissed()
        fun loadSuccess()
        fun loadFail()
    }

    interface ConsentResetControl {
        fun resetConsent()
    }

    /**
     * One method for each ConsentStatus value read by updateConsentStatus.
     */
    interface ConsentStatusControl {
        fun statusUnknown()
        fun statusRequired()
        fun statusNotRequired()
        fun statusObtained()
    }

}
