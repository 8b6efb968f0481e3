/*
 * Drives the Splash activity through its start cases: offline, the first three opens, consent, the
 * two interstitial networks, the countdown and leaving early. PreferenceHelper's open count
 * chooses the path, and openFourthTime adds three opens so that the next setup is the fourth,
 * which is the first to ask for consent and ads. Consent and ad answers come from AdServers and
 * the consent information, which answer on the main looper one second after each request. Each
 * test therefore advances virtual time in steps that match those answers and then checks what
 * Splash started.
 */
package ninja.apps.features.splash

import adservers.AdServers
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View

import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform

import ninja.apps.R
import ninja.apps.core.ads.admob.ConsentHelper
import ninja.apps.core.ads.applovin.AppLovinInterstitialSplash
import ninja.apps.core.utils.PreferenceHelper
import ninja.apps.core.utils.Utils
import ninja.apps.features.home.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * UserMessagingPlatform hands out one shared instance, so its status carries over between
     * tests unless setUp resets it.
     */
    private val consent = UserMessagingPlatform.getConsentInformation(app)

    @Before
    fun setUp() {
        // AdServers keeps its answers in a global object, so each test starts from no fill, no
        // consent form and an UNKNOWN status.
        AdServers.admob = AdServers.Answer.NO_FILL
        AdServers.appLovin = AdServers.Answer.NO_FILL
        AdServers.consentFormRequired = false
        consent.reset()
    }

    private fun open(): Splash = Robolectric.buildActivity(Splash::class.java).setup().get()

    private fun openFourthTime(): Splash = openFourthTimeControlled().get()

    private fun openFourthTimeControlled(): ActivityController<Splash> {
        // Three increments make the setup below the fourth open.
        repeat(3) { PreferenceHelper(app).incrementOpenCount() }
        return Robolectric.buildActivity(Splash::class.java).setup()
    }

    private fun idleSeconds(seconds: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * peek leaves the intent in place, so a later assertMainStartedOnce still sees it.
     */
    private fun assertNothingStarted(splash: Splash) = assertNull(shadowOf(splash).peekNextStartedActivity())

    private fun assertMainStartedOnce(splash: Splash) {
        // Twenty seconds outlast every delay used here. The first start must be MainActivity, a
        // second read must be null so it started only once, and Splash must be finishing.
        idleSeconds(20)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    private fun assertSplashViewsHidden(splash: Splash) {
        assertEquals(View.GONE, splash.findViewById<View>(R.id.loading).visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.background).visibility)
    }

    @Test
    fun offlineGoesStraightToMainWithoutConsent() {
        // A null active network is how these tests make the device offline; the consent status
        // must then stay UNKNOWN.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val splash = openFourthTime()
        assertMainStartedOnce(splash)
        assertEquals(ConsentStatus.UNKNOWN, consent.consentStatus)
    }

    @Test
    fun consentAndAdsWaitForTheFourthOpen() {
        repeat(3) {
            val splash = open()
            // Opens one to three must start MainActivity during setup, with no time advanced and
            // no consent request made.
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        }
        assertEquals(ConsentStatus.UNKNOWN, consent.consentStatus)
        val fourth = open()
        assertNothingStarted(fourth)
        idleSeconds(1)
        // The fourth open asks for consent; the answer, one second later, is NOT_REQUIRED because
        // no form is required.
        assertEquals(ConsentStatus.NOT_REQUIRED, consent.consentStatus)
    }

    @Test
    fun noFillFromBothNetworksGoesToMainAtOnce() {
        val splash = openFourthTime()
        // Consent answers at one second, AdMob's no fill at two and AppLovin's at three, yet
        // MainActivity is expected to have started already at two.
        idleSeconds(2)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).peekNextStartedActivity()?.component?.className)
        assertMainStartedOnce(splash)
    }

    @Test
    fun admobAdIsShownMutedAndItsDismissalLeadsToMainWithTheVolumeBack() {
        // Volume starts at 5; while the AdMob ad shows it must be 0, and after the dismissal,
        // which comes one second after showing, it must be back to 5.
        Utils.unMuteVolume(5)
        AdServers.admob = AdServers.Answer.FILL
        val splash = openFourthTime()
        idleSeconds(2)
        assertSplashViewsHidden(splash)
        assertEquals(0, Utils.currentVolume)
        assertNothingStarted(splash)
        idleSeconds(1)
        assertEquals(5, Utils.currentVolume)
        assertMainStartedOnce(splash)
    }

    @Test
    fun admobAdThatCannotBeShownLeadsToMainWhenAppLovinHasNoFill() {
        AdServers.admob = AdServers.Answer.FILL
        // Pausing and stopping before any answer leaves Splash not resumed, so the AdMob show call
        // fails and MainActivity must still follow.
        val splash = openFourthTimeControlled().pause().stop().get()
        assertMainStartedOnce(splash)
    }

    @Test
    fun appLovinAdIsShownWhenAdmobHasNoFillAndItsHidingLeadsToMain() {
        AdServers.appLovin = AdServers.Answer.FILL
        val dismissed = mutableListOf<Boolean>()
        AppLovinInterstitialSplash.setInterAppLovinDismissedListener(object : AppLovinInterstitialSplash.InterAppLovinDismissedListener {
            override fun onInterAppLovinDismissed(isSafe: Boolean) { dismissed += isSafe }
        })
        val splash = openFourthTime()
        // Six seconds are enough for AdMob's no fill, AppLovin's fill, the show and the hide, yet
        // MainActivity must not have started by then; the dismissed listener must get true exactly
        // once.
        idleSeconds(6)
        assertSplashViewsHidden(splash)
        assertNothingStarted(splash)
        assertMainStartedOnce(splash)
        assertEquals(listOf(true), dismissed)
    }

    @Test
    fun countdownStartsMainWhenNoNetworkAnswers() {
        // NONE never answers, so only the countdown can move on: nothing may start within 14
        // seconds, and MainActivity must start within the next 20.
        AdServers.admob = AdServers.Answer.NONE
        AdServers.appLovin = AdServers.Answer.NONE
        val splash = openFourthTime()
        idleSeconds(14)
        assertNothingStarted(splash)
        assertMainStartedOnce(splash)
    }

    @Test
    fun leavingDuringTheCountdownOpensNothing() {
        AdServers.admob = AdServers.Answer.NONE
        AdServers.appLovin = AdServers.Answer.NONE
        val controller = openFourthTimeControlled()
        idleSeconds(2)
        // Destroying Splash during the countdown must cancel it, so nothing starts even after 20
        // more seconds.
        controller.pause().stop().destroy()
        idleSeconds(20)
        assertNothingStarted(controller.get())
    }

    @Test
    fun requiredConsentFormIsShownAndObtainedBeforeTheAds() {
        // With a form required, the update sets REQUIRED at one second and the form is loaded at
        // two. The form's answer sets OBTAINED at three, before MainActivity starts.
        AdServers.consentFormRequired = true
        val splash = openFourthTime()
        idleSeconds(2)
        assertEquals(ConsentStatus.REQUIRED, consent.consentStatus)
        assertNothingStarted(splash)
        idleSeconds(1)
        assertEquals(ConsentStatus.OBTAINED, consent.consentStatus)
        assertMainStartedOnce(splash)
    }

    @Test
    fun consentHelperReportsTheStatusAndResetsIt() {
        // One second after the fourth open the status is NOT_REQUIRED; updateConsentStatus reports
        // it, and after resetConsentStatus the next report must be unknown.
        openFourthTime()
        idleSeconds(1)
        val reported = mutableListOf<String>()
        val control = object : ConsentHelper.ConsentStatusControl {
            override fun statusUnknown() { reported += "unknown" }
            override fun statusRequired() { reported += "required" }
            override fun statusNotRequired() { reported += "not required" }
            override fun statusObtained() { reported += "obtained" }
        }
        ConsentHelper.updateConsentStatus(control)
        ConsentHelper.resetConsentStatus()
        ConsentHelper.updateConsentStatus(control)
        assertEquals(listOf("not required", "unknown"), reported)
    }
}
