/*
 * Moshi adapter that reads a JSON object into a map of strings to strings and writes one back,
 * with JSON null mapping to a null map either way. Members are read one by one until the object
 * ends, and a repeated key stops the read.
 */
package no.renrolor.tv.core.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class HashMapAdapter : JsonAdapter<HashMap<String, String>>() {
    @FromJson
    override fun fromJson(reader: JsonReader): HashMap<String, String>? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        val result = HashMap<String, String>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // A value that is not a string, such as a number, nested object or null, is stored as
            // an empty string. For example, {"a":1} reads as a mapped to "".
            val value = reader.readJsonValue() as? String
            val replaced = result.put(name, value ?: "")
            // put returns the earlier value for this key, so a non-null result means the key is a
            // duplicate.
            if (replaced != null) {
                throw JsonDataException(
                    "Map key '$name' has multiple values at path ${reader.path} : $replaced and $value"
                )
            }
        }
        reader.endObject()
        return result
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: HashMap<String, String>?) {
        if (value != null) {
            writer.beginObject()
            for ((name, string) in value.entries) {
                writer.name(name)
                writer.value(string)
            }
            writer.endObject()
        } else {
            writer.nullValue()
        }
    }
}
