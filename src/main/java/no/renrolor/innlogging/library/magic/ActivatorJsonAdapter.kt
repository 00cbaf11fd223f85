/*
 * Streams Activator to and from a two-field JSON object. fromJson collects identifier and verifier
 * in either order, ignores other keys, and throws if either is null or absent. toJson writes
 * identifier first, then verifier.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ActivatorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Activator>() {
  /**
   * Index 0 maps to identifier and index 1 to verifier in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "verifier")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  /**
   * Capacity 31 is the exact length: 21 for the prefix, 9 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Activator").append(')') }

  override fun fromJson(reader: JsonReader): Activator {
    var identifier: String? = null
    var verifier: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys and their values are dropped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> identifier = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("identifier", "identifier", reader)
        1 -> verifier = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("verifier", "verifier", reader)
      }
    }
    reader.endObject()
    // For example, the input {"identifier":"a"} reaches this point with verifier still null and
    // throws a missing-property error.
    return Activator(
        identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
        verifier = verifier ?: throw Util.missingProperty("verifier", "verifier", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Activator?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("verifier")
    stringAdapter.toJson(writer, value_.verifier)
    writer.endObject()
  }
}
