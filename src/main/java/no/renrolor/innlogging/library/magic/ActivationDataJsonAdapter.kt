/*
 * Reads and writes ActivationData as a JSON object with three string fields. fromJson fills three
 * nullable locals while it scans the keys and then requires every one of them before it constructs
 * the object. toJson always writes the fields in declaration order through one shared string
 * adapter and refuses a null value.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ActivationDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivationData>() {
  /**
   * selectName returns 0, 1 or 2 following this order, and that order matches the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activationCode",
      "activatorIdentifier", "activatorChallenge")

  /**
   * One String adapter is shared by all three properties because they have the same type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "activationCode")

  /**
   * Capacity 36 is the exact length: 21 for the prefix, 14 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ActivationData").append(')') }

  override fun fromJson(reader: JsonReader): ActivationData {
    var activationCode: String? = null
    var activatorIdentifier: String? = null
    var activatorChallenge: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its value, even a nested object, and the loop
          // goes on.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws at once; if the key repeats, the last value wins.
        0 -> activationCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("activationCode", "activationCode", reader)
        1 -> activatorIdentifier = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("activatorIdentifier", "activatorIdentifier", reader)
        2 -> activatorChallenge = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("activatorChallenge", "activatorChallenge", reader)
      }
    }
    reader.endObject()
    // Each ?: throw reports the first absent key, checked in the order activationCode,
    // activatorIdentifier, activatorChallenge.
    return ActivationData(
        activationCode = activationCode ?:
            throw Util.missingProperty("activationCode", "activationCode", reader),
        activatorIdentifier = activatorIdentifier ?:
            throw Util.missingProperty("activatorIdentifier", "activatorIdentifier", reader),
        activatorChallenge = activatorChallenge ?:
            throw Util.missingProperty("activatorChallenge", "activatorChallenge", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activationCode")
    stringAdapter.toJson(writer, value_.activationCode)
    writer.name("activatorIdentifier")
    stringAdapter.toJson(writer, value_.activatorIdentifier)
    writer.name("activatorChallenge")
    stringAdapter.toJson(writer, value_.activatorChallenge)
    writer.endObject()
  }
}
