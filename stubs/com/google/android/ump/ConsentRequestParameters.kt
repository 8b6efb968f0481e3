// Stand-in for Google UMP's request settings (the SDK is not served here).
package com.google.android.ump

import android.content.Context

class ConsentDebugSettings private constructor() {

    class Builder(context: Context) {
        fun build() = ConsentDebugSettings()
    }
}

class ConsentRequestParameters private constructor() {

    class Builder {
        fun setConsentDebugSettings(settings: ConsentDebugSettings) = this

        fun build() = ConsentRequestParameters()
    }
}
