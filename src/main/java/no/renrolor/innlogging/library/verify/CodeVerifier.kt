/*
 * Builds one verifier and challenge pair per instance. The verifier is 63 random bytes in Base64,
 * with padding removed and + and / swapped for - and _. The challenge is the SHA-256 hash of the
 * verifier's UTF-8 bytes, encoded the same way.
 */
package no.renrolor.innlogging.library.verify

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Random

import no.renrolor.innlogging.core.secret.Base64Encoder

internal class CodeVerifier {
    private val digest = MessageDigest.getInstance("SHA-256")
    private val secureRandom: Random = SecureRandom()
    /**
     * Property initializers run top to bottom, so digest and secureRandom already exist here, and
     * verifier is set before challenge reads it.
     */
    val verifier = createCodeVerifier()
    val challenge = createCodeChallenge(verifier)

    private fun createCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray(Charsets.UTF_8)
        return base64UrlEncode(Base64Encoder.encodeToString(digest.digest(bytes)))
    }

    private fun createCodeVerifier(): String {
        // 63 is a multiple of 3, so these bytes encode to 84 Base64 characters with no padding.
        val bytes = ByteArray(63)
        secureRandom.nextBytes(bytes)
        return base64UrlEncode(Base64Encoder.encodeToString(bytes))
    }

    private fun base64UrlEncode(data: String) = data.replace("=", "").replace("+", "-").replace("/", "_")
}
