/*
 * Converts between JSON text and lists of IdentityResponse with one Moshi adapter for
 * List<IdentityResponse>, running both directions on the IO dispatcher. Any thrown error is logged
 * and turned into null, so callers handle failure with a null check instead of a catch.
 */
package no.renrolor.innlogging.library.storage.identities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import no.renrolor.innlogging.library.model.IdentityResponse

internal class IdentitiesSerializer(moshi: Moshi) {
    /**
     * Built on first use and then reused by this instance for both directions.
     */
    private val adapter: JsonAdapter<List<IdentityResponse>> by lazy {
        // A parameterized type is needed because List::class alone would lose the element type to
        // erasure.
        val inputType = Types.newParameterizedType(List::class.java, IdentityResponse::class.java)
        moshi.adapter(inputType)
    }

    suspend fun deserialize(jsonString: String): List<IdentityResponse>? {
        return withContext(Dispatchers.IO) {
            try {
                // Moshi also returns null here for the JSON literal null.
                adapter.fromJson(jsonString)
            } catch (t: Throwable) {
                // The logged message leaves out the input string.
                Logger.log("Could not deserialize to identities")
                null
            }
        }
    }

    suspend fun serialize(identities: List<IdentityResponse>): String? {
        return withContext(Dispatchers.IO) {
            try {
                adapter.toJson(identities)
            } catch (t: Throwable) {
                Logger.log("Could not serialize identities")
                null
            }
        }
    }
}
