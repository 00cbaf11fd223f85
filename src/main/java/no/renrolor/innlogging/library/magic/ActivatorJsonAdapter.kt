package no.renrolor.innlogging.library.magic

import L9.n_2
import L9.q_2
import L9.v_2
import L9.z_2

import N9.c_2

class ActivatorJsonAdapter(
  moshi: z_2,
) : n_2<Activator>() {
  /**
   * Index 0 is identifier and 1 is verifier, matching the when branches.
   */
  private val options: q_2.a_2 = q_2.a_2.a("identifier", "verifier")

  private val stringAdapter: n_2<String> = moshi.c(String::class.java, emptySet(),
      "identifier")

  /**
   * Capacity 31 fits "GeneratedJsonAdapter(Activator)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Activator").append(')') }

  override fun fromJson(reader: q_2): Activator {
    var identifier: String? = null
    var verifier: String? = null

    reader.d()
    while (reader.u()) {
      when (reader.p0(options)) {
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.t0()
          reader.u0()
        }
        // Explicit nulls throw; an absent key throws when the object is built.
        0 -> identifier = stringAdapter.fromJson(reader) ?:
            throw c_2.m("identifier", "identifier", reader)
        1 -> verifier = stringAdapter.fromJson(reader) ?:
            throw c_2.m("verifier", "verifier", reader)
      }
    }
    reader.i()
    return Activator(
        identifier = identifier ?: throw c_2.g("identifier", "identifier", reader),
        verifier = verifier ?: throw c_2.g("verifier", "verifier", reader)
    )
  }

  override fun toJson(writer: v_2, value_: Activator?) {
    // Null values are rejected; use nullSafe for nullable writes.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.y("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.y("verifier")
    stringAdapter.toJson(writer, value_.verifier)
    writer.t()
  }
}
