package ninja.apps.core.utils

import android.content.Context
import android.content.SharedPreferences

class PreferenceHelper(private val context: Context) {

    private val prefsName = "app_pref"
    private val keyOpenCount = "open_count"

    private val preferences: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    // Method to increment the open count
    fun incrementOpenCount() {
        val editor = preferences.edit()
        val currentCount = getOpenCount()
        editor.putInt(keyOpenCount, currentCount + 1)
        editor.apply()
    }

    // Method to get the current open count
    fun getOpenCount(): Int {
        return preferences.getInt(keyOpenCount, 0)
    }

    // Method to reset the open count to zero
    fun resetOpenCount() {
        val editor = preferences.edit()
        editor.putInt(keyOpenCount, 0)
        editor.apply()
    }
}
