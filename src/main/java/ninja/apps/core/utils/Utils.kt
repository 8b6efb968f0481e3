/*
 * Wraps music-stream volume control and a network check around services obtained from
 * MainApplication. The audio manager is fetched once when the object first loads, so
 * MainApplication must be ready by then; currentVolume then queries it afresh on each read.
 */
package ninja.apps.core.utils

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager

import ninja.apps.MainApplication

import timber.log.Timber

object Utils {

    private val logRef = "@!Utils ->"

    private val appLovin = false

    private val admob = false

    private val admobFallback = true

    private val audio = MainApplication.audioManager()
    val currentVolume: Int get() = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
    /**
     * Built once at object init, so it keeps the volume of that moment and does not follow later
     * changes.
     */
    val logVolume = "$logRef Volume is: ${currentVolume}"

    fun muteVolume(mutedVolume: Int) {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, mutedVolume, 0)
        Timber.d("$logRef Volume is: 0 / Muted")
    }

    fun unMuteVolume(defaultVolume: Int) {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVolume, 0)
        Timber.d("$logRef Volume is: $currentVolume / UnMutted")
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            MainApplication.applicationContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    fun adsNetwork(): String {
        return "Admob with Fallback"
    }

}
