/*
 * Converts BalancerPing.P2p to and from a JSON object with Moshi, mapping 27 snake_case keys onto
 * the class's properties. fromJson reads the object once. It matches each key by its position in
 * options, keeps each value in a local variable, and clears one bit of mask0 for every optional
 * key it meets. Once the object closes, it checks the two required strings and builds the instance
 * in one of two ways: through the primary constructor when every key was seen, or through Kotlin's
 * default-argument constructor, found by reflection and passed the mask. toJson writes the same
 * keys in the same order from the instance's properties.
 */
package com.npaw.balancer.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state apart from the cached constructor, so one instance can serve many reads
 * and writes; the Moshi passed in is used only to obtain the value adapters below.
 */
public class BalancerPing_P2pJsonAdapter(moshi: Moshi) : JsonAdapter<BalancerPing.P2p>() {
    /**
     * The position of each name here is the branch number in fromJson's when, and the bit that
     * branch clears is 1 shl that position, so adding or reordering keys means renumbering those
     * branches and masks together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider",
            "profile_name", "resource", "time", "downloaded_bytes", "downloaded_chunks", "uploaded_time",
            "uploaded_bytes", "uploaded_chunks", "response_time", "video_time",
            "video_downloaded_bytes", "video_downloaded_chunks", "min_bandwidth", "max_bandwidth",
            "min_ping_time", "avg_ping_time", "max_ping_time", "active_peers", "peers", "errors",
            "missed_downloaded_chunks", "timeout_errors", "other_errors", "late_uploaded_chunks",
            "late_uploaded_bytes", "late_downloaded_bytes")

    /**
     * Non-null String adapter, used only for the two required keys, provider and profile_name; a
     * JSON null there makes fromJson throw rather than store null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "provider")

    /**
     * Each nullable adapter below is shared by every property of its value type, so all the Long
     * fields go through nullableLongAdapter, and so on.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastDownloadedVideoOriginalUrl")

    /**
     * Boxed Long type is requested so that a JSON null can be read and written as a Kotlin null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "responseTimeMilliseconds")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "responseCount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(),
            "averageResponseTimeMilliseconds")

    @Volatile
    private var constructorRef: Constructor<BalancerPing.P2p>? = null

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value while its bit
     * stays cleared. A missing or null provider or profile_name throws, whereas any other key may
     * be absent or null.
     */
    override fun fromJson(reader: JsonReader): BalancerPing.P2p {
        var provider: String? = null
        var name: String? = null
        var lastDownloadedVideoOriginalUrl: String? = null
        var responseTimeMilliseconds: Long? = null
        var responseBodyBytes: Long? = null
        var responseCount: Int? = null
        var uploadedTimeMilliseconds: Long? = null
        var uploadedBytes: Long? = null
        var uploadedCount: Int? = null
        var averageResponseTimeMilliseconds: Double? = null
        var videoResponseTimeMilliseconds: Long? = null
        var videoResponseBodyBytes: Long? = null
        var videoResponseCount: Int? = null
        var minimumBandwidthBitsPerSecond: Double? = null
        var maximumBandwidthBitsPerSecond: Double? = null
        var minimumLatencyMilliseconds: Long? = null
        var averageLatencyMilliseconds: Double? = null
        var maximumLatencyMilliseconds: Long? = null
        var activePeers: Int? = null
        var peers: Int? = null
        var errors: Int? = null
        var missedDownloadedChunks: Int? = null
        var timeoutErrors: Int? = null
        var otherErrors: Int? = null
        var discardedUploadedChunks: Int? = null
        var discardedUploadedBytes: Long? = null
        var discardedDownloadedBytes: Long? = null
        // Starts with all 32 bits set. A set bit means the key was never seen, so the matching
        // constructor argument should take its Kotlin default. Bits 0 and 1 belong to the required
        // fields and are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 when the key is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its whole value, including any nested object or array, are
                    // consumed so that the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected at this point, while an absent key is
                    // caught only after endObject.
                    provider = stringAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider",
                                "provider", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name",
                                "profile_name", reader)
                    }
                }
                2 -> {
                    // A key that is present but null still clears its bit, so the constructor
                    // receives null instead of the property's default. For example, reading only
                    // "resource" leaves mask0 = 0xFFFFFFFB.
                    lastDownloadedVideoOriginalUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    responseTimeMilliseconds = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    responseBodyBytes = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    responseCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    uploadedTimeMilliseconds = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    uploadedBytes = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    uploadedCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    averageResponseTimeMilliseconds = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    videoResponseTimeMilliseconds = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    videoResponseBodyBytes = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    videoResponseCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    minimumBandwidthBitsPerSecond = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    maximumBandwidthBitsPerSecond = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    minimumLatencyMilliseconds = nullableLongAdapter.fromJson(reader)
                    // Index 15 clears 1 shl 15 = 0x8000; every branch follows this rule, up to
                    // index 26, which clears 0x4000000.
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    averageLatencyMilliseconds = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    maximumLatencyMilliseconds = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    activePeers = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    peers = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    errors = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    missedDownloadedChunks = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    timeoutErrors = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    otherErrors = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    discardedUploadedChunks = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    discardedUploadedBytes = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    discardedDownloadedBytes = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was present: call the primary constructor directly
        if (mask0 == 0xf8000003.toInt()) {
            // The required strings are checked again here because an absent key never reaches the
            // null checks inside the loop.
            if (provider == null) {
                throw Util.missingProperty("provider",
                        "provider", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name",
                        "profile_name", reader)
            }
            return BalancerPing.P2p(
                 provider = provider,
                 name = name,
                 lastDownloadedVideoOriginalUrl = lastDownloadedVideoOriginalUrl,
                 responseTimeMilliseconds = responseTimeMilliseconds,
                 responseBodyBytes = responseBodyBytes,
                 responseCount = responseCount,
                 uploadedTimeMilliseconds = uploadedTimeMilliseconds,
                 uploadedBytes = uploadedBytes,
                 uploadedCount = uploadedCount,
                 averageResponseTimeMilliseconds = averageResponseTimeMilliseconds,
                 videoResponseTimeMilliseconds = videoResponseTimeMilliseconds,
                 videoResponseBodyBytes = videoResponseBodyBytes,
                 videoResponseCount = videoResponseCount,
                 minimumBandwidthBitsPerSecond = minimumBandwidthBitsPerSecond,
                 maximumBandwidthBitsPerSecond = maximumBandwidthBitsPerSecond,
                 minimumLatencyMilliseconds = minimumLatencyMilliseconds,
                 averageLatencyMilliseconds = averageLatencyMilliseconds,
                 maximumLatencyMilliseconds = maximumLatencyMilliseconds,
                 activePeers = activePeers,
                 peers = peers,
                 errors = errors,
                 missedDownloadedChunks = missedDownloadedChunks,
                 timeoutErrors = timeoutErrors,
                 otherErrors = otherErrors,
                 discardedUploadedChunks = discardedUploadedChunks,
                 discardedUploadedBytes = discardedUploadedBytes,
                 discardedDownloadedBytes = discardedDownloadedBytes)
        } else {
            // The field is read into a local so that the rest of the call uses one consistent
            // reference.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if(localConstructor == null) {
                // Parameter types must follow the property order of the class, then an Int for the
                // mask and the DefaultConstructorMarker. The mask is a primitive int, while all
                // other numbers are boxed so that nulls can be passed.
                localConstructor = BalancerPing.P2p::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Long::class.javaObjectType,
                        Long::class.javaObjectType, Integer::class.javaObjectType,
                        Long::class.javaObjectType, Long::class.javaObjectType,
                        Integer::class.javaObjectType, Double::class.javaObjectType,
                        Long::class.javaObjectType, Long::class.javaObjectType,
                        Integer::class.javaObjectType, Double::class.javaObjectType,
                        Double::class.javaObjectType, Long::class.javaObjectType,
                        Double::class.javaObjectType, Long::class.javaObjectType,
                        Integer::class.javaObjectType, Integer::class.javaObjectType,
                        Integer::class.javaObjectType, Integer::class.javaObjectType,
                        Integer::class.javaObjectType, Integer::class.javaObjectType,
                        Integer::class.javaObjectType, Long::class.javaObjectType,
                        Long::class.javaObjectType, Integer::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // 29 slots: 27 property values, then the mask at index 27 and the marker at index 28.
            val localFinal = arrayOfNulls<Any>(29)
            // Both required-field checks run before any slot is filled, so a missing key throws
            // before reflection is used.
            if (provider == null) {
                throw Util.missingProperty("provider",
                        "provider", reader)
            }
            localFinal[0] = provider
            if (name == null) {
                throw Util.missingProperty("name",
                        "profile_name", reader)
            }
            localFinal[1] = name
            // From this slot on, a null value is either a real null, when the bit is cleared, or a
            // placeholder that the constructor replaces with the default, when the bit is still
            // set.
            localFinal[2] = lastDownloadedVideoOriginalUrl
            localFinal[3] = responseTimeMilliseconds
            localFinal[4] = responseBodyBytes
            localFinal[5] = responseCount
            localFinal[6] = uploadedTimeMilliseconds
            localFinal[7] = uploadedBytes
            localFinal[8] = uploadedCount
            localFinal[9] = averageResponseTimeMilliseconds
            localFinal[10] = videoResponseTimeMilliseconds
            localFinal[11] = videoResponseBodyBytes
            localFinal[12] = videoResponseCount
            localFinal[13] = minimumBandwidthBitsPerSecond
            localFinal[14] = maximumBandwidthBitsPerSecond
            localFinal[15] = minimumLatencyMilliseconds
            localFinal[16] = averageLatencyMilliseconds
            localFinal[17] = maximumLatencyMilliseconds
            localFinal[18] = activePeers
            localFinal[19] = peers
            localFinal[20] = errors
            localFinal[21] = missedDownloadedChunks
            localFinal[22] = timeoutErrors
            localFinal[23] = otherErrors
            localFinal[24] = discardedUploadedChunks
            localFinal[25] = discardedUploadedBytes
            localFinal[26] = discardedDownloadedBytes
            // Boxed into an Integer here to match the primitive int parameter that the reflective
            // call unwraps.
            localFinal[27] = mask0
            // Left null because the marker parameter exists only to tell the default-argument
            // constructor apart from the primary one.
            localFinal[28] = null
            // The spread passes the array as separate arguments; any exception from the
            // constructor propagates out through newInstance.
            return localConstructor.newInstance(*localFinal)
        }
    }

    /**
     * Keys are written in a fixed order matching options, with every property present in the
     * output. A null in a nullable field goes to the writer as a null value, and whether the pair
     * then appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BalancerPing.P2p?) {
        // A null instance is refused instead of writing JSON null; the message points to
        // nullSafe() for callers that need null written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key uses the same spelling that fromJson matches, so output from this method reads
        // back into equal property values.
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("profile_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("resource")
        nullableStringAdapter.toJson(writer, value_.lastDownloadedVideoOriginalUrl)
        writer.name("time")
        nullableLongAdapter.toJson(writer, value_.responseTimeMilliseconds)
        writer.name("downloaded_bytes")
        nullableLongAdapter.toJson(writer, value_.responseBodyBytes)
        writer.name("downloaded_chunks")
        nullableIntAdapter.toJson(writer, value_.responseCount)
        writer.name("uploaded_time")
        nullableLongAdapter.toJson(writer, value_.uploadedTimeMilliseconds)
        writer.name("uploaded_bytes")
        nullableLongAdapter.toJson(writer, value_.uploadedBytes)
        writer.name("uploaded_chunks")
        nullableIntAdapter.toJson(writer, value_.uploadedCount)
        writer.name("response_time")
        nullableDoubleAdapter.toJson(writer, value_.averageResponseTimeMilliseconds)
        writer.name("video_time")
        nullableLongAdapter.toJson(writer, value_.videoResponseTimeMilliseconds)
        writer.name("video_downloaded_bytes")
        nullableLongAdapter.toJson(writer, value_.videoResponseBodyBytes)
        writer.name("video_downloaded_chunks")
        nullableIntAdapter.toJson(writer, value_.videoResponseCount)
        writer.name("min_bandwidth")
        nullableDoubleAdapter.toJson(writer, value_.minimumBandwidthBitsPerSecond)
        writer.name("max_bandwidth")
        nullableDoubleAdapter.toJson(writer, value_.maximumBandwidthBitsPerSecond)
        writer.name("min_ping_time")
        nullableLongAdapter.toJson(writer, value_.minimumLatencyMilliseconds)
        writer.name("avg_ping_time")
        nullableDoubleAdapter.toJson(writer, value_.averageLatencyMilliseconds)
        writer.name("max_ping_time")
        nullableLongAdapter.toJson(writer, value_.maximumLatencyMilliseconds)
        writer.name("active_peers")
        nullableIntAdapter.toJson(writer, value_.activePeers)
        writer.name("peers")
        nullableIntAdapter.toJson(writer, value_.peers)
        writer.name("errors")
        nullableIntAdapter.toJson(writer, value_.errors)
        writer.name("missed_downloaded_chunks")
        nullableIntAdapter.toJson(writer, value_.missedDownloadedChunks)
        writer.name("timeout_errors")
        nullableIntAdapter.toJson(writer, value_.timeoutErrors)
        writer.name("other_errors")
        nullableIntAdapter.toJson(writer, value_.otherErrors)
        writer.name("late_uploaded_chunks")
        nullableIntAdapter.toJson(writer, value_.discardedUploadedChunks)
        writer.name("late_uploaded_bytes")
        nullableLongAdapter.toJson(writer, value_.discardedUploadedBytes)
        writer.name("late_downloaded_bytes")
        nullableLongAdapter.toJson(writer, value_.discardedDownloadedBytes)
        writer.endObject()
    }

    override fun toString(): String {
        // The initial capacity of 38 is exactly the length of the string built below, 21 + 16 + 1
        // characters.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("BalancerPing.P2p")
            append(')')
        }
    }
}
