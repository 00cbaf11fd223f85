package no.renrolor.innlogging.core.util

import android.net.Uri

import java.net.URLEncoder

import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.library.model.NrkConfig

/*
  A helper class to add query parameters to a URL string
 */
class UrlHelper(private val nrkConfig: NrkConfig) {

    private val displayKey = "display"

    private fun hasDisplayKey(additionalUrlParameters: AdditionalUrlParameters?): Boolean =
        additionalUrlParameters?.parameters?.containsKey(displayKey) ?: false

    /**
     * Adds an encodedExitUrl only when the URL has none, so a caller's own exit URL is kept; the
     * value is URL-encoded before appendQueryParameter encodes it again.
     */
    fun addCloseWebViewExitUrl(url: String): String {
        val uri = Uri.parse(url)
        val queryParamExists = uri.getQueryParameter("encodedExitUrl") != null
        return if (!queryParamExists) {
            return uri.buildUpon()
                .appendQueryParameter(
                    "encodedExitUrl",
                    URLEncoder.encode("androidclosewebview", "utf-8")
                )
                .build().toString()
        } else return url
    }

    fun parseAndAddParams(
        url: String,
        additionalUrlParameters: AdditionalUrlParameters? = null
    ): Uri {
        // Each parameter is appended, never replaced, so a key already in the URL ends up
        // repeated.
        var uri = Uri.parse(url)
        // Add additionalUrlParameters
        additionalUrlParameters?.parameters?.forEach { (key, value) ->
            uri = uri.buildUpon().appendQueryParameter(key, value).build()
        }
        // Add query parameter for new-look if needed
        if (nrkConfig.newLook) {
            uri = uri.buildUpon().appendQueryParameter("new-look", "true").build()
        }
        // Set request display mode, defaults to "touch"
        if (uri.getQueryParameter(displayKey) == null) {
            // only set display if not set via additionalUrlParameters
            if (!hasDisplayKey(additionalUrlParameters)) {
                // Display is added only when neither the URL nor additionalUrlParameters carries
                // it, so a caller's choice always wins over "touch".
                uri = uri.buildUpon().appendQueryParameter(displayKey, "touch").build()
            }
        }
        return uri
    }
}
