/*
 * Gathers the main screen's setup steps behind one object: web view configuration, drawer
 * navigation, toolbar search, banner ads, the review prompt and back-button handling. setupWebView
 * replaces the webView field with binding.webview. setupMenu passes the field's value at call
 * time, so running setupWebView first makes the drawer drive that same view. The back callback is
 * lazy and reads webView on every press, so it follows any later reassignment.
 */
package ninja.apps.features.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ninja.apps.R
import ninja.apps.databinding.ActivityMainBinding

import unnamed.InAppReview

class MainFeatures(
    val context: Context,
    private val activity: Activity,
    internal val binding: ActivityMainBinding,
    internal var webView: WebView,
    var drawer: DrawerLayout,
    private val client: MainWebViewClient = MainWebViewClient(context),
) {

    private val logRef = "@!MainFeatures ->"

    /**
     * This is built together with the class, so the ad controller already exists before
     * loadMainAds is called.
     */
    private val mainAdsController = MainAdsController(context, activity, binding)


    fun loadInAppReview() {
        InAppReview.setupReview(context, activity)
    }

    /**
     * Call the loader (Banner manager)
     *
     */
    fun loadMainAds() {
        mainAdsController.loadBanners()
    }

    fun setupWebView() {
        // Later readers of the field, such as setupMenu and the back callback, see this view from
        // now on.
        webView = binding.webview
        // Enable JavaScript in the WebView
        webView.settings.javaScriptEnabled = true

        // Add the JavaScript interface to the WebView
        webView.addJavascriptInterface(WebAppInterface(context), "FromHtml")

        // Activate client to decide where to direct the navigation
        webView.webViewClient = MainWebViewClient(context)

        // Load the webpage using the asset URI
        webView.loadUrl("file:///android_asset/www/verses/amh/index.html")
    }

    @SuppressLint("NonConstantResourceId")
    fun setupMenu() {
        NavigationMenu.setup(
            webView,
            drawer,
            binding,
            client
        )
    }

    fun setupSearchAction(item: MenuItem, createMenu: Menu) {
        // Create functions for Search function
        SearchAction.searchAction(item, createMenu, context, binding)
    }

    // Method to show an exit confirmation dialog
    internal fun showAppClosingDialog() {
        // Confirming finishes the activity; the negative button has no listener and only dismisses
        // the dialog.
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.DialogoSair)
            .setPositiveButton(R.string.DialogoSim) { _, _ ->
                activity.finish()
            }
            .setNegativeButton(R.string.DialogoNao, null)
            .show()
    }

    // Handle back press using the callback
    val onBackPressedCallback: OnBackPressedCallback by lazy {
        // It is enabled from creation, so once registered it takes every back press in place of
        // the default behaviour.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Checks run in order: an open drawer closes first, then web history is walked
                // back, and only with neither does the dialog appear. For example, with the drawer
                // open and one earlier page in history, three presses close the drawer, go back
                // once and then show the dialog.
                if (binding.drawerLayout.isOpen) {
                    binding.drawerLayout.close()
                } else if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    showAppClosingDialog()
                }
            }
        }
    }


}
