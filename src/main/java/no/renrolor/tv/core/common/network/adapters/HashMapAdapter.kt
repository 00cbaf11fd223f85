/*
 * Moshi adapter for flat string-to-string JSON objects. Reading walks each name/value pair into a
 * new HashMap and fails on a repeated key. Writing emits each entry as a string pair in HashMap
 * iteration order, or a JSON null for a null map.
 */
package no.renrolor.tv.core.common.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class HashMapAdapter : JsonAdapter<HashMap<String, String>>() {
    @FromJson
    override fun fromJson(reader: JsonReader): HashMap<String, String>? {
        // A JSON null yields a null map rather than an empty one.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        val result = HashMap<String, String>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // Values that are not strings, such as numbers, booleans or nested objects, become
            // null here and are then stored as an empty string, so {"a":1} reads as a mapped to
            // "".
            val value = reader.readJsonValue() as? String
            val replaced = result.put(name, value ?: "")
            // Stored values are never null, so a non-null previous value means the key appeared
            // earlier; for example {"a":"x","a":"y"} throws.
            if (replaced != null) {
                throw JsonDataException(
                    "Map key '" + name + "' has multiple values at path " + reader.path + " : " + replaced + " and " + value,
                )
            }
        }
        reader.endObject()
        return result
    }

    @ToJson
    override fun toJson(writer: JsonWriter, map: HashMap<String, String>?) {
        if (map != null) {
            writer.beginObject()
            for ((key, value) in map) {
                writer.name(key)
                writer.value(value)
            }
            writer.endObject()
        } else {
            writer.nullValue()
        }
    }
}
