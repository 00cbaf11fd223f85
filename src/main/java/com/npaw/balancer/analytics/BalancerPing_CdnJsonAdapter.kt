/*
 * Converts BalancerPing.Cdn values to and from JSON objects with Moshi, mapping each of the 22
 * Kotlin properties to a snake_case key. toJson writes every key in a fixed order, using one
 * delegate adapter per value type. fromJson reads keys in any order and matches them through the
 * options table, whose positions drive a when branch. Four properties (provider, name, isBanned,
 * isActive) must be present and non-null; the other 18 are optional, and fromJson records which of
 * them appeared in a bit mask. That mask decides whether the primary constructor is called
 * directly or Kotlin's default-argument constructor, found by reflection and cached in
 * constructorRef, fills in the absent ones.
 */
package com.npaw.balancer.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to obtain the delegate adapters below; it is not kept as a
 * property afterwards.
 */
class BalancerPing_CdnJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BalancerPing.Cdn>() {
  /**
   * Key order here fixes the indices returned by selectName in fromJson: index 0 is provider and
   * 21 is max_ping_time, and indices 4 to 21 are tied to mask bits 4 to 21. Inserting or
   * reordering a key therefore requires changing the when branches, the bit constants and the
   * final mask check together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider",
      "profile_name", "is_banned", "is_active", "resource", "banned", "unbanned", "time",
      "downloaded_bytes", "downloaded_chunks", "response_time", "video_time",
      "video_downloaded_bytes", "video_downloaded_chunks", "cache_hit_chunks",
      "cache_miss_chunks", "errors", "min_bandwidth", "max_bandwidth", "min_ping_time",
      "avg_ping_time", "max_ping_time")

  /**
   * One delegate per value type is shared by every property of that type, so this adapter also
   * serves name; the last argument only labels the property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isBanned")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lastDownloadedVideoOriginalUrl")

  /**
   * Boxed types (javaObjectType) let these delegates carry JSON null for the optional counters and
   * timings.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bannedCount")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "responseTimeMilliseconds")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "averageResponseTimeMilliseconds")

  @Volatile
  private var constructorRef: Constructor<BalancerPing.Cdn>? = null

  /**
   * Writes all 22 keys on every call. Whether a key with a null value actually appears in the
   * output follows the writer's serializeNulls setting, since the nullable delegates emit a JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: BalancerPing.Cdn?) {
    if (value == null) {
      // A null Cdn is rejected here rather than written as JSON null; callers that want JSON null
      // must use the nullSafe() wrapper the message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    this.stringAdapter.toJson(writer, value.provider)
    writer.name("profile_name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("is_banned")
    this.booleanAdapter.toJson(writer, value.isBanned)
    writer.name("is_active")
    this.booleanAdapter.toJson(writer, value.isActive)
    writer.name("resource")
    this.nullableStringAdapter.toJson(writer, value.lastDownloadedVideoOriginalUrl)
    writer.name("banned")
    this.nullableIntAdapter.toJson(writer, value.bannedCount)
    writer.name("unbanned")
    this.nullableIntAdapter.toJson(writer, value.unbannedCount)
    writer.name("time")
    this.nullableLongAdapter.toJson(writer, value.responseTimeMilliseconds)
    writer.name("downloaded_bytes")
    this.nullableLongAdapter.toJson(writer, value.responseBodyBytes)
    writer.name("downloaded_chunks")
    this.nullableIntAdapter.toJson(writer, value.responseCount)
    writer.name("response_time")
    this.nullableDoubleAdapter.toJson(writer, value.averageResponseTimeMilliseconds)
    writer.name("video_time")
    this.nullableLongAdapter.toJson(writer, value.videoResponseTimeMilliseconds)
    writer.name("video_downloaded_bytes")
    this.nullableLongAdapter.toJson(writer, value.videoResponseBodyBytes)
    writer.name("video_downloaded_chunks")
    this.nullableIntAdapter.toJson(writer, value.videoResponseCount)
    writer.name("cache_hit_chunks")
    this.nullableIntAdapter.toJson(writer, value.cacheHitResponseCount)
    writer.name("cache_miss_chunks")
    this.nullableIntAdapter.toJson(writer, value.cacheMissResponseCount)
    writer.name("errors")
    this.nullableIntAdapter.toJson(writer, value.errors)
    writer.name("min_bandwidth")
    this.nullableDoubleAdapter.toJson(writer, value.minimumBandwidthBitsPerSecond)
    writer.name("max_bandwidth")
    this.nullableDoubleAdapter.toJson(writer, value.maximumBandwidthBitsPerSecond)
    writer.name("min_ping_time")
    this.nullableLongAdapter.toJson(writer, value.minimumLatencyMilliseconds)
    writer.name("avg_ping_time")
    this.nullableDoubleAdapter.toJson(writer, value.averageLatencyMilliseconds)
    writer.name("max_ping_time")
    this.nullableLongAdapter.toJson(writer, value.maximumLatencyMilliseconds)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BalancerPing.Cdn? {
    // Each cleared bit marks an optional property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    // Every property starts as null so that, after the loop, null on a required one means its key
    // never appeared.
    var provider: String? = null
    var name: String? = null
    var isBanned: Boolean? = null
    var isActive: Boolean? = null
    var lastDownloadedVideoOriginalUrl: String? = null
    var bannedCount: Int? = null
    var unbannedCount: Int? = null
    var responseTimeMilliseconds: Long? = null
    var responseBodyBytes: Long? = null
    var responseCount: Int? = null
    var averageResponseTimeMilliseconds: Double? = null
    var videoResponseTimeMilliseconds: Long? = null
    var videoResponseBodyBytes: Long? = null
    var videoResponseCount: Int? = null
    var cacheHitResponseCount: Int? = null
    var cacheMissResponseCount: Int? = null
    var errors: Int? = null
    var minimumBandwidthBitsPerSecond: Double? = null
    var maximumBandwidthBitsPerSecond: Double? = null
    var minimumLatencyMilliseconds: Long? = null
    var averageLatencyMilliseconds: Double? = null
    var maximumLatencyMilliseconds: Long? = null
    // Keys may come in any order, and a repeated key simply overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // For required keys, a JSON null fails at once with unexpectedNull, naming both the Kotlin
        // property and the JSON key, instead of waiting for the missing-property check.
        0 -> {
          provider = this.stringAdapter.fromJson(reader)
          if (provider == null) {
            throw Util.unexpectedNull("provider", "provider", reader)
          }
        }

        1 -> {
          name = this.stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "profile_name", reader)
          }
        }

        2 -> {
          isBanned = this.booleanAdapter.fromJson(reader)
          if (isBanned == null) {
            throw Util.unexpectedNull("isBanned", "is_banned", reader)
          }
        }

        3 -> {
          isActive = this.booleanAdapter.fromJson(reader)
          if (isActive == null) {
            throw Util.unexpectedNull("isActive", "is_active", reader)
          }
        }

        // Optional keys accept JSON null, and the bit is cleared even then, so an explicit null is
        // passed to the constructor instead of the property's default.
        4 -> {
          lastDownloadedVideoOriginalUrl = this.nullableStringAdapter.fromJson(reader)
          // 0xffffffef clears bit 4, which matches this key's index; each later branch clears the
          // bit equal to its own index, up to bit 21 for max_ping_time.
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          bannedCount = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          unbannedCount = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          responseTimeMilliseconds = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          responseBodyBytes = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          responseCount = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          averageResponseTimeMilliseconds = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          videoResponseTimeMilliseconds = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          videoResponseBodyBytes = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          videoResponseCount = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          cacheHitResponseCount = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          cacheMissResponseCount = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> {
          errors = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        17 -> {
          minimumBandwidthBitsPerSecond = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }

        18 -> {
          maximumBandwidthBitsPerSecond = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }

        19 -> {
          minimumLatencyMilliseconds = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }

        20 -> {
          averageLatencyMilliseconds = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }

        21 -> {
          maximumLatencyMilliseconds = this.nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }

        -1 -> {
          // Unknown keys (selectName returned -1) are skipped together with their value, including
          // nested objects or arrays, so extra fields in the payload are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffc0000f has bits 4 to 21 cleared and the rest set, so it matches only when all 18
    // optional keys were seen. For example, JSON holding just the four required keys leaves mask0
    // at -1 and takes the else branch.
    if (mask0 == 0xffc0000f.toInt()) {
      // Every optional value came from the JSON here, so the primary constructor needs no
      // defaults; a required key that never appeared still throws missingProperty.
      return BalancerPing.Cdn(
          provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
          name = name ?: throw Util.missingProperty("name", "profile_name", reader),
          isBanned = isBanned ?: throw Util.missingProperty("isBanned", "is_banned", reader),
          isActive = isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
          lastDownloadedVideoOriginalUrl = lastDownloadedVideoOriginalUrl,
          bannedCount = bannedCount,
          unbannedCount = unbannedCount,
          responseTimeMilliseconds = responseTimeMilliseconds,
          responseBodyBytes = responseBodyBytes,
          responseCount = responseCount,
          averageResponseTimeMilliseconds = averageResponseTimeMilliseconds,
          videoResponseTimeMilliseconds = videoResponseTimeMilliseconds,
          videoResponseBodyBytes = videoResponseBodyBytes,
          videoResponseCount = videoResponseCount,
          cacheHitResponseCount = cacheHitResponseCount,
          cacheMissResponseCount = cacheMissResponseCount,
          errors = errors,
          minimumBandwidthBitsPerSecond = minimumBandwidthBitsPerSecond,
          maximumBandwidthBitsPerSecond = maximumBandwidthBitsPerSecond,
          minimumLatencyMilliseconds = minimumLatencyMilliseconds,
          averageLatencyMilliseconds = averageLatencyMilliseconds,
          maximumLatencyMilliseconds = maximumLatencyMilliseconds
      )
    } else {
      // The parameter list is the 22 property types followed by an Int bitmask and Moshi's
      // default-constructor marker. This matches the synthetic constructor Kotlin generates for
      // classes with default arguments, so the list must change whenever Cdn's constructor
      // parameters do.
      val constructorSignature: Constructor<BalancerPing.Cdn> = this.constructorRef
          ?: BalancerPing.Cdn::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Boolean::class.java, Boolean::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
              Long::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
              Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              Double::class.javaObjectType, Double::class.javaObjectType, Long::class.javaObjectType,
              Double::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            this.constructorRef = it
          }
      // mask0 is passed as that Int, and a set bit tells the constructor to use the declared
      // default instead of the argument in that position. With only resource read (mask0 =
      // 0xffffffef), the parsed URL is kept and the other 17 optional properties take their
      // defaults. The trailing null fills the marker parameter.
      return constructorSignature.newInstance(
          provider ?: throw Util.missingProperty("provider", "provider", reader),
          name ?: throw Util.missingProperty("name", "profile_name", reader),
          isBanned ?: throw Util.missingProperty("isBanned", "is_banned", reader),
          isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
          lastDownloadedVideoOriginalUrl,
          bannedCount,
          unbannedCount,
          responseTimeMilliseconds,
          responseBodyBytes,
          responseCount,
          averageResponseTimeMilliseconds,
          videoResponseTimeMilliseconds,
          videoResponseBodyBytes,
          videoResponseCount,
          cacheHitResponseCount,
          cacheMissResponseCount,
          errors,
          minimumBandwidthBitsPerSecond,
          maximumBandwidthBitsPerSecond,
          minimumLatencyMilliseconds,
          averageLatencyMilliseconds,
          maximumLatencyMilliseconds,
          mask0,
          null
      )
    }
  }

  /**
   * Capacity 38 is exactly the length of the resulting text,
   * GeneratedJsonAdapter(BalancerPing.Cdn).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BalancerPing.Cdn").append(')')
    }
}
