/*
 * Keeps the running Application in a static slot so code without a Context can reach its package
 * name, context and audio service; debug logging starts in onCreate.
 */
package ninja.apps

import android.app.Application
import android.content.Context
import android.media.AudioManager

import timber.log.Timber

class MainApplication : Application() {

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }

    companion object {
        private var instance: MainApplication? = null

        /**
         * Throws if read before the Application has been constructed.
         */
        val packageName: String
            get() = instance!!.packageName

        fun applicationContext(): Context? = instance?.applicationContext

        fun audioManager(): AudioManager =
            instance!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
