package ninja.apps.features.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import ninja.apps.core.utils.toast

import timber.log.Timber

class MainWebViewClient(val context: Context) : WebViewClient() {

    private val logRef = "@!MainWebViewClient ->"

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url.toString()

        if (url.startsWith("file:///android_asset/www/")) {
            // If the URL is an internal asset, allow it to be loaded in the WebView
        } else if (url.startsWith("whatsapp://")) {
            Timber.d("$logRef ContainsWhatsapp")
            // If the URL starts with "whatsapp://", open it in an external app
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view!!.context.startActivity(intent)
            } catch (e: Exception) {
                context.toast("You need WhatsApp to perform this action")
            }
            return true
        } else if (url.startsWith("http")) {
            Timber.d("$logRef Contains HTTP")
            // If the URL starts with "http://" or "https://", open it in an external app
            view!!.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }
        return false
    }

    fun externalUrl(view: WebView, url: String): Boolean {

        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return true
    }

    fun internalUrl(view: WebView, url: String) {
        view.loadUrl(url)
    }

}
