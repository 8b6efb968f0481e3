/*
 * Hosts the home screen: it inflates the view binding, wires a navigation drawer toggle, then
 * hands the binding, a WebView and the drawer to MainFeatures, which sets up the web view, menu,
 * ads, in-app review and back handling. The options menu drives find-in-page on the layout's web
 * view and the search action, and the drawer toggle also sees each selected item.
 */
package ninja.apps.features.home

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import ninja.apps.MainApplication
import ninja.apps.R
import ninja.apps.databinding.ActivityMainBinding

import timber.log.Timber

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var toggle: ActionBarDrawerToggle
    private lateinit var webView: WebView
    private lateinit var mainFeatures: MainFeatures
    private val logRef = "@!MainActivity ->"
    val context: Context? = MainApplication.applicationContext()
    private var createMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This WebView is built in code and given to MainFeatures, while the find-next and
        // find-previous menu items act on binding.webview from the layout.
        webView = WebView(this)
        drawerLayout = binding.drawerLayout
        toggle = ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close)

        drawerLayout.addDrawerListener(toggle)
        // The drawer starts open on every creation, including recreation after a configuration
        // change.
        drawerLayout.open()

        toggle.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // MainFeatures must exist before the setup calls and before its onBackPressedCallback is
        // read for the dispatcher; the activity is passed as both its first and second argument.
        mainFeatures = MainFeatures(this, this, binding, webView, drawerLayout)

        mainFeatures.setupWebView()
        mainFeatures.setupMenu()
        mainFeatures.loadMainAds()
        mainFeatures.loadInAppReview()
        onBackPressedDispatcher.addCallback(this, mainFeatures.onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("$logRef onResume()")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("$logRef onPause()")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu is kept for the search action; the itemSearch branch asserts it is non-null, so
        // it relies on this method having run first.
        createMenu = menu
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("$logRef onOptionsItemSelected")
        when (item.itemId) {
            R.id.itemNext -> binding.webview.findNext(true)
            R.id.itemPrevious -> binding.webview.findNext(false)
            R.id.itemSearch -> mainFeatures.setupSearchAction(item, createMenu!!)
        }
        // The toggle sees every item so the home icon opens or closes the drawer; its result is
        // ignored and the superclass result is returned.
        toggle.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

}
