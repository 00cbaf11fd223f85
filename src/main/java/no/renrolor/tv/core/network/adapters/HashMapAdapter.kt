/*
 * Reads a JSON object into a HashMap of string keys to string values and writes such a map back as
 * a JSON object. JSON null maps to a null map in both directions. Every value read is stored as a
 * non-null string, and a key that repeats in the object makes reading fail.
 */
package no.renrolor.tv.core.network.adapters

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import java.util.HashMap

class HashMapAdapter : JsonAdapter<HashMap<String, String>>() {
    @FromJson
    override fun fromJson(reader: JsonReader): HashMap<String, String>? {
        // A null token is consumed before returning so the reader stays positioned after this
        // value.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        val result = HashMap<String, String>()

        reader.beginObject()

        while (reader.hasNext()) {
            val name = reader.nextName()
            // readJsonValue consumes the whole value whatever its type, so a number, array or
            // nested object is skipped without breaking the object read.
            val value = reader.readJsonValue() as? String
            // Non-string values are stored as an empty string
            val replaced = result.put(name, value ?: "")
            // Stored values are never null, so any earlier entry for the key is caught here:
            // {"a":"x","a":"y"} throws at the second "a".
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
        if (value == null) {
            writer.nullValue()
            return
        }
        // Entries are written in the map's iteration order, so key order may differ from the JSON
        // that was read.
        writer.beginObject()
        for ((name, v) in value) {
            writer.name(name)
            writer.value(v)
        }
        writer.endObject()
    }
}
