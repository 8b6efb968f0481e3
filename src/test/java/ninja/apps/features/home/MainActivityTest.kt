/*
 * Drives MainActivity under Robolectric: the WebView home page, the drawer menu, link handling,
 * find-in-page, back navigation, ad banners and the review request. Each test calls start() to
 * build a resumed activity and then advances the main looper by hand. Ad answers come from the
 * AdServers settings, which arrive on the main looper one second after a load, so the idle(n)
 * calls decide which answers have landed. WebView search calls go to the recording shadow declared
 * below, which keeps them in the order they were made.
 */
package ninja.apps.features.home

import adservers.AdServers
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView

import ninja.apps.R
import ninja.apps.core.utils.Constants

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainActivityTest.FindInPageWebView::class])
class MainActivityTest {

    /** Robolectric's WebView finds nothing: this one records what it is asked to find. */
    @Implements(WebView::class)
    class FindInPageWebView : ShadowWebView() {
        /**
         * Calls in the order they were made, for example "findAll Fear" or "findNext true"; one
         * list belongs to one WebView's shadow.
         */
        val calls = mutableListOf<String>()

        @Implementation
        fun findAllAsync(find: String) {
            calls += "findAll $find"
        }

        @Implementation
        fun findNext(forward: Boolean) {
            calls += "findNext $forward"
        }

        @Implementation
        fun clearMatches() {
            calls += "clearMatches"
        }
    }

    /**
     * The application is shared across the test, so checkActivities and the resolve infos set on
     * it affect later startActivity calls within the same test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var webView: WebView
    private lateinit var drawer: DrawerLayout

    /**
     * AdServers keeps its answers in a global object, so every test starts from no fill on both
     * networks and then changes only what it needs.
     */
    @Before
    fun setUp() {
        AdServers.admob = AdServers.Answer.NO_FILL
        AdServers.appLovin = AdServers.Answer.NO_FILL
    }

    /**
     * Needs setUp's ad answers to be in place first; any change to AdServers must come before this
     * call, because loads begin during setup.
     */
    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        webView = activity.findViewById(R.id.webview)
        drawer = activity.findViewById(R.id.drawerLayout)
        idle()
    }

    /**
     * With the default of zero, this runs only tasks that are already due; one second is enough
     * for each pending AdServers answer, which comes 1000 ms after its load.
     */
    private fun idle(seconds: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the drawer's animation run to its end, as frames drawn would. */
    private fun settleDrawer() {
        idle(1)
        // Asks the drawer to move its settling view once more; with a second of looper time
        // already past, the animation has reached its end.
        drawer.computeScroll()
        idle()
    }

    private fun lastLoadedUrl() = shadowOf(webView).lastLoadedUrl

    private fun assertAssetShipped(url: String) =
        app.assets.open(url.removePrefix("file:///android_asset/")).close()

    /**
     * Shaped like a tapped main-frame GET with no headers and no redirect, so the client handles
     * it as a user's click on a page link.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Returns the client's own answer: false lets the WebView load the URL itself, and true means
     * the client handled it.
     */
    private fun followLink(url: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url))

    private fun assertOpenedOutside(url: String) {
        // nextStartedActivity removes the intent it returns, so consecutive checks each see the
        // next started activity in turn.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    @Test
    fun homePageLoadsWithJavaScriptAndCanShowAToast() {
        start()
        assertEquals(Constants.URL_HOME_LOCAL, lastLoadedUrl())
        assertAssetShipped(Constants.URL_HOME_LOCAL)
        assertTrue(webView.settings.javaScriptEnabled)
        (shadowOf(webView).getJavascriptInterface("FromHtml") as WebAppInterface).showToast("Hello from the page")
        assertEquals("Hello from the page", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drawerItemsOpenTheirPagesAndTheDrawerClosesAfterAChoice() {
        start()
        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        // Finds the menu ID by its field name in R.id, for example "menu_g2_item5". A name with no
        // field throws and fails the test.
        fun choose(name: String) = menu.performIdentifierAction(R.id::class.java.getField(name).getInt(null), 0)

        // The drawer is expected to be open straight after start, so the first choice must close
        // it.
        assertTrue(drawer.isOpen)
        choose("menu_g1_item1")
        settleDrawer()
        assertFalse(drawer.isOpen)

        // Covers items 1–3 of group 1 and 1–40 of group 2; each menu name pairs with a Constants
        // field, for example menu_g2_item5 with URL_G2_ITEM5.
        for ((group, count) in listOf(1 to 3, 2 to 40)) {
            for (item in 1..count) {
                choose("menu_g${group}_item$item")
                val url = Constants::class.java.getField("URL_G${group}_ITEM$item").get(null) as String
                assertEquals(url, lastLoadedUrl())
                assertAssetShipped(url)
            }
        }
        // Group 3 items leave the app: each must start an ACTION_VIEW intent for its web or store
        // address instead of loading it in the WebView.
        choose("menu_g3_item1")
        assertOpenedOutside("https://www.sample-apps.example/privacy/")
        choose("menu_g3_item2")
        assertOpenedOutside("https://www.sample-apps.example/store/am")
        choose("menu_g3_item3")
        assertOpenedOutside("https://play.google.com/store/apps/details?id=ninja.apps")
    }

    @Test
    fun pageLinksStayInsideOrOpenOutside() {
        start()
        // A link to a bundled asset stays in the WebView, so the client must answer false.
        assertFalse(followLink("file:///android_asset/www/verses/amh/08_fear.html"))

        assertTrue(followLink("https://www.example.org/"))
        assertOpenedOutside("https://www.example.org/")

        val whatsapp = "whatsapp://send?text=Hello"
        // Registers an activity for the whatsapp: intent; with checkActivities(true) a start with
        // no matching activity throws, so this registration is what lets the start succeed.
        val handler = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Send" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(whatsapp)), handler)
        shadowOf(app).checkActivities(true)
        assertTrue(followLink(whatsapp))
        assertOpenedOutside(whatsapp)
    }

    @Test
    fun whatsappLinkWithoutTheAppShowsAToast() {
        start()
        // No activity is registered for whatsapp:, so a start would throw; the test expects no
        // started activity and the Constants.WHATSAPP toast instead.
        shadowOf(app).checkActivities(true)
        assertTrue(followLink("whatsapp://send?text=Hello"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(Constants.WHATSAPP, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun searchFindsInThePageAndStepsThroughTheMatches() {
        start()
        val menu = shadowOf(activity).optionsMenu
        // Shadow.extract returns the recording shadow of this WebView, so the list sees the
        // activity's own calls.
        val finds = Shadow.extract<FindInPageWebView>(webView).calls
        menu.performIdentifierAction(R.id.itemSearch, 0)
        // Drops anything recorded while the search opens, so the final check holds only the steps
        // below.
        finds.clear()
        val searchView = menu.findItem(R.id.itemSearch).actionView as SearchView
        assertEquals(activity.getString(R.string.search_hint), searchView.queryHint)
        assertFalse(menu.findItem(R.id.itemNext).isVisible)

        // Passing false changes the text without submitting it; the expected record shows that a
        // text change alone starts findAllAsync.
        searchView.setQuery("Fear", false)
        assertTrue(menu.findItem(R.id.itemNext).isVisible && menu.findItem(R.id.itemPrevious).isVisible)
        menu.performIdentifierAction(R.id.itemNext, 0)
        menu.performIdentifierAction(R.id.itemPrevious, 0)
        searchView.setQuery("", false)
        assertFalse(menu.findItem(R.id.itemNext).isVisible || menu.findItem(R.id.itemPrevious).isVisible)
        // The order is the contract: one findAll for the query, forward and then backward steps
        // for Next and Previous, and clearMatches when the query is emptied.
        assertEquals(listOf("findAll Fear", "findNext true", "findNext false", "clearMatches"), finds)
    }

    @Test
    fun backClosesTheDrawerThenGoesBackThenAsksBeforeExiting() {
        start()
        // The first back press is expected to close the drawer, which is open at start, and must
        // not call goBack.
        val back = activity.onBackPressedDispatcher
        back.onBackPressed()
        settleDrawer()
        assertFalse(drawer.isOpen)
        assertEquals(0, shadowOf(webView).goBackInvocations)

        // Only when the WebView can go back does back call goBack; once it cannot, back asks with
        // a dialog instead.
        shadowOf(webView).setCanGoBack(true)
        back.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)

        shadowOf(webView).setCanGoBack(false)
        back.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button must keep the activity open; only the positive button on the next
        // dialog finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)

        back.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Checks that exactly one of the two banner containers is visible and the other is GONE.
     */
    private fun assertOnlyBannerShown(shown: Int, hidden: Int) {
        assertEquals(View.VISIBLE, activity.findViewById<View>(shown).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(hidden).visibility)
    }

    @Test
    fun admobBannerIsShownWhenItLoads() {
        // The AdMob banner answers one second after its load, so idle(1) lets the fill arrive
        // before visibility is checked.
        AdServers.admob = AdServers.Answer.FILL
        start()
        idle(1)
        assertOnlyBannerShown(R.id.adViewContainerAdmob, R.id.adViewContainerApplovin)
    }

    @Test
    fun appLovinBannerTakesOverWhenAdmobHasNoFillAndAdmobIsAskedAgainWhenBothFail() {
        AdServers.appLovin = AdServers.Answer.FILL
        start()
        // AdMob answers no fill at one second and AppLovin, asked after that, fills at two, so two
        // seconds are needed.
        idle(2)
        assertOnlyBannerShown(R.id.adViewContainerApplovin, R.id.adViewContainerAdmob)

        AdServers.appLovin = AdServers.Answer.NO_FILL
        start()
        // After this start the container is expected to hold one child; once both networks fail, a
        // second child is expected, and it must be an AdView.
        val admobContainer = activity.findViewById<FrameLayout>(R.id.adViewContainerAdmob)
        assertEquals(1, admobContainer.childCount)
        idle(2)
        assertEquals(2, admobContainer.childCount)
        assertTrue(admobContainer.getChildAt(1) is AdView)
    }

    @Test
    fun reviewIsRequestedAtStartAndItsErrorIsLogged() {
        start()
        // The review request is expected to fail with code -1 here, and the failure must only be
        // logged, leaving the activity open.
        val logged = ShadowLog.getLogsForTag("InAppReview").map { it.msg }
        assertTrue(logged.contains("@!InAppReview -> setupReview()"))
        assertTrue(logged.contains("@!InAppReview -> reviewErrorCode: -1"))
        assertFalse(activity.isFinishing)
    }
}
