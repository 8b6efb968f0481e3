/*
 * Wires the navigation drawer so that each menu entry loads one page into the shared web view
 * through the given client, then closes the drawer. Group 1 and group 2 entries open bundled asset
 * pages through internalUrl. Group 3 entries open web addresses through externalUrl, which leaves
 * the handling of each kind to the client. Adding an entry needs both a menu resource id and a
 * branch here; an id with no branch changes no page but still closes the drawer.
 */
package ninja.apps.features.home

import android.annotation.SuppressLint
import android.webkit.WebView

import androidx.drawerlayout.widget.DrawerLayout

import ninja.apps.R
import ninja.apps.core.utils.Constants
import ninja.apps.databinding.ActivityMainBinding

/**
 * It holds no state, so setup may be called again, and each call replaces the navigation view's
 * previous item listener.
 */
object NavigationMenu {

    @SuppressLint("NonConstantResourceId")
    fun setup(
        webView: WebView,
        drawer: DrawerLayout,
        binding: ActivityMainBinding,
        client: MainWebViewClient,
    ) {
        // The listener captures webView, drawer and client from this call, so later reassignment
        // of the caller's fields does not reach it.
        binding.navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                // Menu 1

                R.id.menu_g1_item1 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/index.html"
                )

                R.id.menu_g1_item2 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/audio/book.html"
                )

                // This target is an .htm file, unlike the .html pages around it, so the extension
                // must be kept as written.
                R.id.menu_g1_item3 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/text/bible/index.htm"
                )
                // Menu 2

                R.id.menu_g2_item1 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/08_fear.html"
                )

                // Group 2 maps each entry to one topic page in the verses folder, and item numbers
                // do not follow the numeric prefixes of the file names. Item 1 opens the page
                // prefixed 08, and items 2 to 6, starting here, continue in order with 09 to 13.
                R.id.menu_g2_item2 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/09_supply.html"
                )

                R.id.menu_g2_item3 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/10_forgiveness.html"
                )

                R.id.menu_g2_item4 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/11_growth.html"
                )

                R.id.menu_g2_item5 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/12_giving.html"
                )

                R.id.menu_g2_item6 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/13_healing.html"
                )

                // Items 7 to 9 open pages 23, 27 and 28, which skips 24 to 26; items 17 to 19 open
                // those later.
                R.id.menu_g2_item7 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/23_pregnancy.html"
                )

                R.id.menu_g2_item8 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/27_rest.html"
                )

                R.id.menu_g2_item9 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/28_dependency.html"
                )

                // Items 10 to 16 then run in order from page 29 to page 35.
                R.id.menu_g2_item10 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/29_difficult.html"
                )

                R.id.menu_g2_item11 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/30_wisdom.html"
                )

                R.id.menu_g2_item12 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/31_boldness.html"
                )

                R.id.menu_g2_item13 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/32_vice.html"
                )

                R.id.menu_g2_item14 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/33_pride.html"
                )

                R.id.menu_g2_item15 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/34_separation.html"
                )

                R.id.menu_g2_item16 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/35_legalities.html"
                )

                R.id.menu_g2_item17 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/24_abortion.html"
                )

                R.id.menu_g2_item18 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/25_results.html"
                )

                R.id.menu_g2_item19 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/26_peace.html"
                )

                // Items 20 to 26 cover pages 14 to 20, and items 27 to 33 cover pages 01 to 07;
                // for example, item 27 opens the page prefixed 01.
                R.id.menu_g2_item20 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/14_protection.html"
                )

                R.id.menu_g2_item21 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/15_guidance.html"
                )

                R.id.menu_g2_item22 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/16_fight.html"
                )

                R.id.menu_g2_item23 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/17_happiness.html"
                )

                R.id.menu_g2_item24 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/18_strength.html"
                )

                R.id.menu_g2_item25 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/19_creation_evolution.html"
                )

                R.id.menu_g2_item26 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/20_fight_for_you.html"
                )

                R.id.menu_g2_item27 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/01_salvation.html"
                )

                R.id.menu_g2_item28 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/02_prayer.html"
                )

                R.id.menu_g2_item29 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/03_praise.html"
                )

                R.id.menu_g2_item30 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/04_faith.html"
                )

                R.id.menu_g2_item31 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/05_love.html"
                )

                R.id.menu_g2_item32 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/06_resting.html"
                )

                R.id.menu_g2_item33 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/07_word.html"
                )

                // Items 34 and 35 fill pages 21 and 22, the numbers left between the earlier runs.
                R.id.menu_g2_item34 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/21_honesty.html"
                )

                R.id.menu_g2_item35 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/22_discipline.html"
                )

                // From item 36 on, the item number equals the page prefix, up to item 40 and page
                // 40.
                R.id.menu_g2_item36 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/36_perversion.html"
                )

                R.id.menu_g2_item37 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/37_resisting.html"
                )

                R.id.menu_g2_item38 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/38_claiming.html"
                )

                R.id.menu_g2_item39 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/39_marriage_sex.html"
                )

                // With this entry, the 40 items of group 2 have opened each of the pages prefixed
                // 01 to 40 exactly once.
                R.id.menu_g2_item40 -> client.internalUrl(
                    webView,
                    "file:///android_asset/www/verses/amh/40_simplicity.html"
                )

                // Menu 3 (more)

                R.id.menu_g3_item1 -> client.externalUrl(
                    webView,
                    "https://www.sample-apps.example/privacy/"
                )

                // Group 3 goes through externalUrl instead of internalUrl. Its first two targets
                // are literal addresses, and the third is read from Constants.
                R.id.menu_g3_item2 -> client.externalUrl(
                    webView,
                    "https://www.sample-apps.example/store/am"
                )

                // The target for this entry comes from Constants rather than a literal, so it can
                // change without editing this menu.
                R.id.menu_g3_item3 -> client.externalUrl(
                    webView,
                    Constants.URL_G3_ITEM3
                )
            }
            // Close the drawer after making a selection
            drawer.close()
            // Returning true for every id, including ids with no branch above, tells the
            // navigation view the selection was handled and lets it show the item as selected.
            true
        }
    }
}
