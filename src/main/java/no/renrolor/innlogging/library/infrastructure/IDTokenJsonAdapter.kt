/*
 * Moshi adapter that turns a JWT string into an IdTokenWrapper. It keeps the raw token and reads
 * exp from the decoded payload.
 */
package no.renrolor.innlogging.library.infrastructure

import android.util.Base64
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import no.renrolor.innlogging.core.tokens.Tokens

internal class IDTokenJsonAdapter: JsonAdapter<Tokens.IdTokenWrapper>() {
    /**
     * Serialization writes nothing; the adapter only reads.
     */
    override fun toJson(writer: JsonWriter, value: Tokens.IdTokenWrapper?) = Unit

    override fun fromJson(reader: JsonReader): Tokens.IdTokenWrapper? {
        // The null is consumed so the reader stays positioned correctly.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            return null
        }

        val token = reader.nextString()
        val pieces = token?.split('.')
        // Anything other than three dot-separated parts throws IllegalStateException.
        if (pieces?.size != AMOUNT_OF_PARTS_IN_JWT_TOKEN) {
            error("Invalid token")
        }
        // The middle part is the payload, decoded as URL-safe Base64 and then parsed as JSON by
        // the shared IdToken adapter.
        val payload = Base64.decode(pieces[1], Base64.URL_SAFE).toString(Charsets.UTF_8)
        val decoded = jsonAdapter.fromJson(payload) ?: error("Invalid token")
        return Tokens.IdTokenWrapper(
            requireNotNull(token),
            decoded.exp
        )
    }
}
