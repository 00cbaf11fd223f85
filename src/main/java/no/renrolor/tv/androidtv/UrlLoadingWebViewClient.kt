/*
 * Keeps link navigation inside the WebView by loading each requested URL into the view that asked
 * for it.
 */
package no.renrolor.tv.androidtv

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlLoadingWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.loadUrl(request.url.toString())
        return false
    }
}
