/*
 * Adds a Context extension that shows short toast messages.
 */
package ninja.apps.core.utils

import android.content.Context

fun Context.toast(message: String) {
    android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
}
