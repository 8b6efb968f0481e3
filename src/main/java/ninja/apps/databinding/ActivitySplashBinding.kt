/*
 * Inflates the splash layout without attaching it and looks up its progress bar and background
 * image once, so callers can use typed views directly.
 */
package ninja.apps.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import ninja.apps.R

class ActivitySplashBinding private constructor(
    val root: View,
    val loading: ProgressBar,
    val background: ImageView,
) {

    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding {
            val root = inflater.inflate(R.layout.activity_splash, null, false)
            return ActivitySplashBinding(root, root.findViewById(R.id.loading), root.findViewById(R.id.background))
        }
    }
}
