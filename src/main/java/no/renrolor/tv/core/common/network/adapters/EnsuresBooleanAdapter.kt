/*
 * Moshi adapter that reads booleans arriving as JSON booleans, as strings, or as null.
 */
package no.renrolor.tv.core.common.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class EnsuresBooleanAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Boolean? = when (reader.peek()) {
        JsonReader.Token.BOOLEAN -> reader.nextBoolean()
        // Strings match without regard to case, so "TRUE" and "False" are accepted, while any
        // other text, such as "yes", throws.
        JsonReader.Token.STRING -> when (reader.nextString().lowercase()) {
            "true" -> true
            "false" -> false
            else -> throw JsonDataException()
        }
        JsonReader.Token.NULL -> reader.nextNull<Boolean>()
        else -> throw JsonDataException()
    }

    @ToJson
    fun toJson(value: Boolean?): Boolean? = throw NotImplementedError("$value")
}
