/*
 * Converts CodePollData to and from a JSON object with the keys activationCode and activators,
 * using Moshi. Reading walks the object key by key, matching each name by its index in a fixed
 * options table, and builds the value only after the whole object is consumed. Writing emits both
 * keys in a fixed order.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class CodePollDataJsonAdapter(moshi: Moshi) : JsonAdapter<CodePollData>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is activationCode and 1 is
   * activators.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activationCode", "activators")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "activationCode")

  /**
   * The list type is built at runtime as List<Activator> so Moshi can find the element adapter;
   * its result is stored as it is, so activators may be null.
   */
  private val nullableListOfActivatorAdapter: JsonAdapter<List<Activator>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Activator::class.java),
      emptySet(), "activators")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CodePollData").append(')') }

  override fun fromJson(reader: JsonReader): CodePollData {
    var activationCode: String? = null
    var activators: List<Activator>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for activationCode fails here at once, before the missing-property check
        // after the loop.
        0 -> activationCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("activationCode", "activationCode", reader)
        1 -> activators = nullableListOfActivatorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped with their values, so {"activationCode":"x","extra":1} still
          // parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // activationCode is required and throws if it never appeared, while an absent activators
    // simply stays null.
    return CodePollData(
      activationCode = activationCode ?: throw Util.missingProperty("activationCode",
          "activationCode", reader),
      activators = activators
    )
  }

  override fun toJson(writer: JsonWriter, value_: CodePollData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activationCode")
    stringAdapter.toJson(writer, value_.activationCode)
    writer.name("activators")
    nullableListOfActivatorAdapter.toJson(writer, value_.activators)
    writer.endObject()
  }
}
