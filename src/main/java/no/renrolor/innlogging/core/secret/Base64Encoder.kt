package no.renrolor.innlogging.core.secret

import android.util.Base64

/**
 * Base 64 encodes a ByteArray.
 */
object Base64Encoder {

    /**
     * Encodes a ByteArray into a Base 64 string.
     * @param input - a ByteArray to be encoded to a Base64 string
     * @return A Base 64 string for a given ByteArray
     */
    fun encodeToString(input: ByteArray): String =
        Base64.encodeToString(input, Base64.NO_WRAP)
}
