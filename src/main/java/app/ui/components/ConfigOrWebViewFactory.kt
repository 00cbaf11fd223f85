/*
 * A single function type does one of three unrelated jobs, chosen by the kind given at
 * construction; the argument's type must match that kind, because each branch casts it without a
 * check and a mismatch throws ClassCastException.
 */
package app.ui.components

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.theme.NrkShapes

class ConfigOrWebViewFactory(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as NrkShapes).medium
            1 -> {
                val builder = p1 as kotlinx.serialization.json.JsonBuilder
                // Decoding then skips JSON keys with no matching property instead of throwing.
                builder.ignoreUnknownKeys = true
                Unit
            }
            2 -> {
                val webView = WebView(p1 as Context)
                // The WebView fills its parent.
                webView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Setting a WebViewClient keeps link navigation inside this WebView.
                webView.setWebViewClient(WebViewClient())
                webView.getSettings().setJavaScriptEnabled(true)
                webView.getSettings().setLoadsImagesAutomatically(true)
                webView
            }
            else -> (p1 as NrkShapes).medium
        }
    }
}
