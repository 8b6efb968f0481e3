package ninja.apps.features.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ninja.apps.core.utils.PreferenceHelper
import ninja.apps.core.utils.Utils
import ninja.apps.databinding.ActivitySplashBinding
import ninja.apps.features.home.MainActivity
import timber.log.Timber
import unnamed.AdsConfig

/**
 * This class is responsible for showing splash screen
 * Splash screen is the first activity that is shown to user when he opens the app
 * It will start the main activity after showing splash screen
 */
@SuppressLint("CustomSplashScreen")
class Splash : Activity() {

    /**
     * Logging reference string
     */
    private val logRef = "@!Splash ->"

    /**
     * isSplashActivityActive is used to check if splash activity is active or not
     */
    private var isSplashActivityActive = false

    /**
     * Binding object of the splash activity layout
     */
    private lateinit var binding: ActivitySplashBinding

    /**
     * Preference helper instance
     */
    private lateinit var preferenceHelper: PreferenceHelper

    /**
     * Splash Features Helper instance
     */
    private lateinit var splashFeatures: SplashFeatures

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("$logRef onCreate(Online? = ${Utils.isNetworkAvailable()})")
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // update the splash activity active flag
        isSplashActivityActive = true

        // initialize the preference helper
        preferenceHelper = PreferenceHelper(this@Splash)
        // count this open of the app
        preferenceHelper.incrementOpenCount()
        // initialize the splash features helper
        splashFeatures = SplashFeatures(this@Splash, this@Splash, binding)

        // check if we are online or not
        if (Utils.isNetworkAvailable()) {
            // consent is only asked for once the app has been opened more than 3 times
            if (preferenceHelper.getOpenCount() > AdsConfig.MIN_FOR_SPLASH) {
                // as we are connected to a network, start with consent
                splashFeatures.startWithConsent()
            } else {
                // as we are connected to a network, start main activity without consent
                startMainActivity()
            }
        } else {
            // as we are not connected to a network do not ask for consent, just start the main activity
            startMainActivity()
        }
    }

    /**
     * Start the main activity and finish the splash activity
     */
    private fun startMainActivity() {
        // notify the listener that the main activity is being started
        setStarted(true)
        // start the main activity
        startActivity(Intent(this, MainActivity::class.java))
        // finish the splash activity
        finish()
        // update the splash activity active flag
        isSplashActivityActive = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // splashFeatures is assigned in onCreate before any branch, so it is always initialized by
        // the time this runs. Its own onDestroy runs after the activity's.
        splashFeatures.onDestroy()
    }

    /**
     * Notified through setStarted. The only caller here, startMainActivity, passes true.
     */
    interface StartMainListener {
        fun onStartMain(isSafe: Boolean)
    }

    companion object {
        /**
         * Kept in the companion object, so it outlives this activity instance and is shared by
         * every Splash.
         */
        private var isStarted = false

        /**
         * Only one listener is held, and setStartMainListener replaces any earlier one. It lives
         * in the companion object, so it stays set after this activity is gone.
         */
        private var startMainListener: StartMainListener? = null

        fun setStartMainListener(listener: StartMainListener) {
            startMainListener = listener
        }

        /**
         * Records the flag and tells the current listener, if any, before MainActivity is started,
         * so the listener hears of it first. With no listener set, only the flag changes.
         */
        private fun setStarted(isSafe: Boolean) {
            isStarted = isSafe
            startMainListener?.onStartMain(isSafe)
        }
    }
}
