/*
 * Converts JSON objects of string values to and from a HashMap with Moshi. Reading copies the
 * object's members into a fresh map and rejects repeated keys. Writing emits each entry as a name
 * and a value. A JSON null maps to a null map in both directions.
 */
package no.renrolor.tv.library.player.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class HashMapAdapter : JsonAdapter<HashMap<String, String?>>() {
    @FromJson
    override fun fromJson(reader: JsonReader): HashMap<String, String?>? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        val result: HashMap<String, String?> = hashMapOf()

        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            val value = reader.readJsonValue() as? String
            // Non-string values are stored as an empty string
            val previous = result.put(key, value ?: "")

            // put returns the earlier value, and stored values are never null, so a non-null
            // result means the key appeared twice. For example, {"a":"1","a":"2"} throws when it
            // reaches the second a.
            if (previous != null) {
                throw JsonDataException("Map key '" + key + "' has multiple values at path " + reader.path + " : " + previous + " and " + value)
            }
        }

        reader.endObject()
        return result
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: HashMap<String, String?>?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            for ((key, entryValue) in value) {
                writer.name(key)
                writer.value(entryValue)
            }
            writer.endObject()
        }
    }
}
