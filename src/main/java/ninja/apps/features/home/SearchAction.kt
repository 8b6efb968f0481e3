/*
 * Turns the toolbar search item into a live find-in-page for the main web view. Every non-empty
 * text change highlights the matches and shows two further menu items. Clearing the text removes
 * the highlights and hides those items again.
 */
package ninja.apps.features.home

import android.content.Context
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.SearchView

import ninja.apps.R
import ninja.apps.databinding.ActivityMainBinding

import timber.log.Timber

object SearchAction {

    private const val logRef = "@!SearchAction ->"

    fun searchAction(
        item: MenuItem,
        createMenu: Menu,
        context: Context,
        binding: ActivityMainBinding,
    ) {
        Timber.d("$logRef searchAction")
        // The cast throws if the item has no action view or if that view is not a SearchView.
        val searchView = item.actionView as SearchView
        // Lifts the default width cap so the expanded field can take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.queryHint = context.getString(R.string.search_hint)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Timber.d("$logRef onQueryTextSubmit")
                // Handle the search query submission
                searchView.clearFocus()
                // Returning false leaves the submit to SearchView's default handling; the matches
                // were already highlighted while typing.
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                if (query.isNotEmpty()) {
                    binding.webview.findAllAsync(query)
                    // Items are picked by position, so the menu needs at least three items, and
                    // the ones at positions 1 and 2 are toggled.
                    createMenu.getItem(1).isVisible = true
                    createMenu.getItem(2).isVisible = true
                } else {
                    // Clear any existing search results
                    binding.webview.clearMatches()
                    createMenu.getItem(1).isVisible = false
                    createMenu.getItem(2).isVisible = false
                }
                return true
            }
        })

    }


}
