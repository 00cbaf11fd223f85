/*
 * Reads and writes LatencyProbe as a JSON object with three long fields. While reading, fromJson
 * records which fields it has seen in a bitmask. If all three were present, it calls the primary
 * constructor. Otherwise it calls the defaults constructor, cached in constructorRef, so the
 * missing fields keep their declared defaults. toJson always writes all three fields.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LatencyProbeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LatencyProbe>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("callTimeoutMilliseconds",
      "timeBetweenCallsMilliseconds", "timeBetweenBurstsMilliseconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
      "callTimeoutMilliseconds")

  /**
   * Volatile so that a constructor found on one thread is visible to other threads; if two threads
   * race, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<LatencyProbe>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LatencyProbe)"

  override fun fromJson(reader: JsonReader): LatencyProbe {
    var callTimeoutMilliseconds: Long? = 0L
    var timeBetweenCallsMilliseconds: Long? = 0L
    var timeBetweenBurstsMilliseconds: Long? = 0L
    // All bits start set, and reading field 0, 1 or 2 clears bit 0, 1 or 2.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A field that is present but holds null throws an error instead of taking the default.
          callTimeoutMilliseconds = this.longAdapter.fromJson(reader) ?: throw Util.missingProperty("callTimeoutMilliseconds", "callTimeoutMilliseconds", reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        1 -> {
          timeBetweenCallsMilliseconds = this.longAdapter.fromJson(reader) ?: throw Util.missingProperty("timeBetweenCallsMilliseconds", "timeBetweenCallsMilliseconds", reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
          timeBetweenBurstsMilliseconds = this.longAdapter.fromJson(reader) ?: throw Util.missingProperty("timeBetweenBurstsMilliseconds", "timeBetweenBurstsMilliseconds", reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means all bits are set except the low three, so every field was read. For example,
    // reading only the first field leaves -2 and takes the defaults path.
    if (mask1 == -8) {
      return LatencyProbe(callTimeoutMilliseconds!!, timeBetweenCallsMilliseconds!!, timeBetweenBurstsMilliseconds!!)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: LatencyProbe::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, so the zeros
      // passed for missing fields are ignored.
      return localConstructor.newInstance(
          callTimeoutMilliseconds,
             timeBetweenCallsMilliseconds,
             timeBetweenBurstsMilliseconds,
             mask1,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LatencyProbe?){
    if (value_ == null) {
      // Null is rejected here; nullSafe wraps the adapter so that null values can be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("callTimeoutMilliseconds")
    this.longAdapter.toJson(writer, value_.callTimeoutMilliseconds)

    writer.name("timeBetweenCallsMilliseconds")
    this.longAdapter.toJson(writer, value_.timeBetweenCallsMilliseconds)

    writer.name("timeBetweenBurstsMilliseconds")
    this.longAdapter.toJson(writer, value_.timeBetweenBurstsMilliseconds)

    writer.endObject()
  }
}
