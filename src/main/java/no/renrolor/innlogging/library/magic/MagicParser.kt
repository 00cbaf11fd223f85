/*
 * Builds and checks the small JSON messages of the login handshake: the activation-parameter
 * request, the verification reply carrying a URL, and checks on incoming handshakes and URLs
 * against the configured login base URL.
 */
package no.renrolor.innlogging.library.magic

import android.net.Uri

import no.renrolor.innlogging.library.model.NrkConfig

import org.json.JSONException
import org.json.JSONObject

internal class MagicParser(private val loginConfig: NrkConfig) {
    fun createActivationParamRequest(): JSONObject {
        val requestContent = JSONObject()
        requestContent.put("method", "GET")
        requestContent.put("path", "v1/activationparameters")
        return requestContent
    }

    fun createVerificationResponse(verificationApiUrl: String): JSONObject {
        val responseContent = JSONObject()
        responseContent.put("statusCode", 200)
        responseContent.put("body", JSONObject().apply {
            put("verificationApiUrl", verificationApiUrl)
        })
        return responseContent
    }

    /**
     * Throws JSONException if the text is not JSON or lacks body.verificationApiUrl, so callers
     * must handle that.
     */
    fun getVerificationUrlFromResponse(response: String): String {
        return JSONObject(response).getJSONObject("body").getString("verificationApiUrl")
    }

    fun isHandshakeValid(handshake: String): Boolean {
        return try {
            // Malformed JSON or a missing path counts as invalid instead of throwing.
            JSONObject(handshake).getString("path") == "v1/activationparameters"
        } catch (e: JSONException) {
            false
        }
    }

    // Only https URLs on the configured login host are accepted.
    fun isVerificationUrlValid(url: String): Boolean {
        try {
            val uri: Uri? = Uri.parse(url)
            val allowedDomain = Uri.parse(loginConfig.loginConfiguration.baseUrl)
            // Hosts must match exactly, so a subdomain of the base URL host is rejected, and plain
            // http on the right host fails too.
            return uri != null && uri.scheme == "https" && uri.host == allowedDomain.host
        } catch (e: JSONException) {
            return false
        }
    }
}
