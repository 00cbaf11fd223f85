package no.renrolor.innlogging.library.magic

import L9.n_2
import L9.q_2
import L9.v_2
import L9.z_2

import N9.c_2

class ActivationCodeResponseJsonAdapter(
  moshi: z_2,
) : n_2<ActivationCodeResponse>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is requiresResidencyVerification,
   * 1 is activationData.
   */
  private val options: q_2.a_2 = q_2.a_2.a("requiresResidencyVerification",
      "activationData")

  private val booleanAdapter: n_2<Boolean> =
      moshi.c(Boolean::class.javaPrimitiveType!!, emptySet(),
      "requiresResidencyVerification")

  private val activationDataAdapter: n_2<ActivationData> =
      moshi.c(ActivationData::class.java, emptySet(), "activationData")

  /**
   * Capacity 44 fits the fixed text "GeneratedJsonAdapter(ActivationCodeResponse)".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ActivationCodeResponse").append(')') }

  override fun fromJson(reader: q_2): ActivationCodeResponse {
    var requiresResidencyVerification: Boolean? = null
    var activationData: ActivationData? = null

    reader.d()
    while (reader.u()) {
      when (reader.p0(options)) {
        -1 -> {
          // Unknown keys are skipped, name then value, so extra server fields never fail parsing.
          reader.t0()
          reader.u0()
        }
        // An explicit JSON null for a non-null field throws rather than being stored.
        0 -> requiresResidencyVerification = booleanAdapter.fromJson(reader) ?:
            throw c_2.m("requiresResidencyVerification",
            "requiresResidencyVerification", reader)
        1 -> activationData = activationDataAdapter.fromJson(reader) ?:
            throw c_2.m("activationData", "activationData", reader)
      }
    }
    reader.i()
    // A key absent from the object throws here, so both fields are required.
    return ActivationCodeResponse(
        requiresResidencyVerification = requiresResidencyVerification ?:
            throw c_2.g("requiresResidencyVerification",
            "requiresResidencyVerification", reader),
        activationData = activationData ?:
            throw c_2.g("activationData", "activationData", reader)
    )
  }

  override fun toJson(writer: v_2, value_: ActivationCodeResponse?) {
    // Null values are rejected; nullable use needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.y("requiresResidencyVerification")
    booleanAdapter.toJson(writer, value_.requiresResidencyVerification)
    writer.y("activationData")
    activationDataAdapter.toJson(writer, value_.activationData)
    writer.t()
  }
}
