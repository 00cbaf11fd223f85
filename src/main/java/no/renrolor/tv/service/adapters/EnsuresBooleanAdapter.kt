/*
 * Moshi adapter that reads a nullable Boolean from a JSON boolean, a JSON null, or a string
 * spelling true or false.
 */
package no.renrolor.tv.service.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class EnsuresBooleanAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Boolean? {
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                null
            }
            // The string is lowercased first, so "TRUE" and "False" both map to a value; any other
            // text throws JsonDataException.
            JsonReader.Token.STRING ->
                when (reader.nextString().lowercase()) {
                    "true" -> true
                    "false" -> false
                    else -> throw JsonDataException()
                }
            else -> throw JsonDataException()
        }
    }

    @ToJson
    fun toJson(b: Boolean?): Boolean? = throw NotImplementedError("$b")
}
