/*
 * Converts ActivationCodeResponse to and from JSON by streaming. fromJson walks the object once,
 * matches each key against options, and hands values to the boolean or ActivationData adapter. It
 * builds the object only after all keys are read, so a missing key can be reported. toJson writes
 * both fields in a fixed order and rejects a null value.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ActivationCodeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivationCodeResponse>() {
  /**
   * Index order here sets what selectName returns: 0 for the flag, 1 for the nested data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requiresResidencyVerification",
      "activationData")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "requiresResidencyVerification")

  private val activationDataAdapter: JsonAdapter<ActivationData> =
      moshi.adapter(ActivationData::class.java, emptySet(), "activationData")

  /**
   * Capacity 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ActivationCodeResponse").append(')') }

  override fun fromJson(reader: JsonReader): ActivationCodeResponse {
    var requiresResidencyVerification: Boolean? = null
    var activationData: ActivationData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields do not make parsing
          // fail.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws at once, while a repeated key overwrites the earlier value.
        0 -> requiresResidencyVerification = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requiresResidencyVerification",
            "requiresResidencyVerification", reader)
        1 -> activationData = activationDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("activationData", "activationData", reader)
      }
    }
    reader.endObject()
    // A local is still null when its key never appeared, and that throws a missing-property error
    // here.
    return ActivationCodeResponse(
        requiresResidencyVerification = requiresResidencyVerification ?:
            throw Util.missingProperty("requiresResidencyVerification",
            "requiresResidencyVerification", reader),
        activationData = activationData ?:
            throw Util.missingProperty("activationData", "activationData", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivationCodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requiresResidencyVerification")
    booleanAdapter.toJson(writer, value_.requiresResidencyVerification)
    writer.name("activationData")
    activationDataAdapter.toJson(writer, value_.activationData)
    writer.endObject()
  }
}
