/*
 * Inflates the main drawer layout and looks up its web view, both ad containers and the navigation
 * drawer once, so callers hold typed references instead of repeating lookups.
 */
package ninja.apps.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.drawerlayout.widget.DrawerLayout

import com.applovin.mediation.ads.MaxAdView
import com.google.android.material.navigation.NavigationView

import ninja.apps.R

class ActivityMainBinding private constructor(
    val root: DrawerLayout,
    val drawerLayout: DrawerLayout,
    val webview: WebView,
    val adViewContainerAdmob: FrameLayout,
    val adViewContainerApplovin: MaxAdView,
    val navView: NavigationView,
) {

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated with no parent and not attached, so the caller must place root on screen
            // itself.
            val root = inflater.inflate(R.layout.activity_main, null, false) as DrawerLayout
            return ActivityMainBinding(
                root,
                root,
                root.findViewById(R.id.webview),
                root.findViewById(R.id.adViewContainerAdmob),
                root.findViewById(R.id.adViewContainerApplovin),
                root.findViewById(R.id.navView),
            )
        }
    }
}
