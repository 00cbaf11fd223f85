/*
 * Moshi adapter that reads a nullable Boolean from a JSON boolean, from the strings "true" or
 * "false" in any letter case, or from null. Any other token or string throws JsonDataException.
 */
package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class EnsuresBooleanAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Boolean? {
        return when (reader.peek()) {
            // The string is lowercased first, so "TRUE" and "False" both parse, while "yes" or "1"
            // throw.
            JsonReader.Token.STRING -> when (reader.nextString().lowercase()) {
                "true" -> true
                "false" -> false
                else -> throw JsonDataException()
            }

            JsonReader.Token.BOOLEAN -> reader.nextBoolean()

            // nextNull consumes the null so the reader moves past it.
            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                null
            }

            else -> throw JsonDataException()
        }
    }

    @ToJson
    fun toJson(value: Boolean?): Boolean? {
        throw NotImplementedError(value.toString())
    }
}
