// The serializers below use kotlinx.serialization's plugin-internal descriptors and helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package epg

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import time.serializers.InstantSerializer

@Serializable
@SerialName("no.renrolor.tv.core.common.model.PlayerSeekTime")
sealed interface PlayerSeekTime : Parcelable {
    @Serializable(with = PlayerSeekTime.LiveSeekTime.LiveSeekTimeSerializer::class)
    class LiveSeekTime(val seekInstant: Instant?) : PlayerSeekTime {

        /**
         * The creator reads back exactly what writeToParcel writes: one Serializable value, cast
         * to Instant?, which may be null.
         */
        class LiveSeekTimeCreator : Parcelable.Creator<LiveSeekTime> {
            override fun createFromParcel(parcel: Parcel): PlayerSeekTime.LiveSeekTime {
                return PlayerSeekTime.LiveSeekTime(parcel.readSerializable() as Instant?)
            }

            override fun newArray(size: Int): Array<LiveSeekTime?> {
                return kotlin.arrayOfNulls<PlayerSeekTime.LiveSeekTime>(size)
            }
        }

        object LiveSeekTimeSerializer : GeneratedSerializer<LiveSeekTime> {

            /**
             * The serial name ending in "Live" is what the sealed-hierarchy serializer uses to
             * tell this variant from NormalSeekTime.
             */
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("no.renrolor.tv.core.common.model.PlayerSeekTime.Live", this, 1)
                    .apply {
                        // seekInstant is non-optional, so it must be present when decoding,
                        // although its value may be null.
                        addElement("seekInstant", false)
                    }

            override fun serialize(encoder: Encoder, value: PlayerSeekTime.LiveSeekTime) {
                val descriptor: SerialDescriptor = descriptor
                val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
                // InstantSerializer encodes the Instant, and a null instant is written as an
                // explicit null.
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    InstantSerializer,
                    value.seekInstant
                )
                compositeEncoder.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): PlayerSeekTime.LiveSeekTime {
                val descriptor: SerialDescriptor = descriptor
                val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
                var seekInstant: Instant? = null
                var decoding = true
                var seen = 0
                // The loop runs until decodeElementIndex returns -1. If element 0 repeats, the
                // last value read wins, and the earlier one is passed in as the previous value.
                while (decoding) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    if (index == -1) {
                        decoding = false
                    } else if (index != 0) {
                        throw UnknownFieldException(index)
                    } else {
                        seekInstant = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            InstantSerializer,
                            seekInstant
                        )
                        // seen becomes 1 even when the decoded instant is null, because presence
                        // is tracked rather than value.
                        seen = 1
                    }
                }

                compositeDecoder.endStructure(descriptor)
                // If seekInstant never appeared, seen stays 0, and 1 and 0 gives 0, which is not
                // 1, so the missing-field exception names seekInstant.
                if (1 != (seen and 1)) {
                    throwMissingFieldException(seen, 1, descriptor)
                }
                return PlayerSeekTime.LiveSeekTime(seekInstant)
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(InstantSerializer.nullable)
            }
        }

        /**
         * The helper returns a zero duration for every LiveSeekTime, whatever seekInstant holds.
         */
        override val seekMillis: Duration
            get() = PlayerSeekTimeHelper.getSeekMillis(this)

        /**
         * This returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two LiveSeekTime values are equal when their seekInstant values are equal, and two null
         * instants count as equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is PlayerSeekTime.LiveSeekTime) {
                false
            } else if (this.seekInstant != other.seekInstant) {
                false
            } else {
                true
            }
        }

        /**
         * The hash is 0 for a null instant and the instant's own hash otherwise, which keeps it
         * consistent with equals.
         */
        override fun hashCode(): Int {
            var hash = 0
            val instant = this.seekInstant
            if (instant != null) {
                hash = instant.hashCode()
            }

            return hash
        }

        override fun toString(): String {
            return "Live(seekInstant=" + this.seekInstant + ")"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Instant is java.io.Serializable, and writeSerializable also accepts null, so a
            // missing instant round-trips as null through the creator.
            parcel.writeSerializable(this.seekInstant)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiveSeekTime> = PlayerSeekTime.LiveSeekTime.LiveSeekTimeCreator()
        }
    }

    /**
     * NormalSeekTime holds an optional seek position that getSeekMillis reads as milliseconds.
     */
    @Serializable(with = PlayerSeekTime.NormalSeekTime.NormalSeekTimeSerializer::class)
    class NormalSeekTime(val seekTime: Long?) : PlayerSeekTime {

        class NormalSeekTimeCreator : Parcelable.Creator<NormalSeekTime> {
            override fun createFromParcel(parcel: Parcel): PlayerSeekTime.NormalSeekTime {
                // This reads the presence flag first and reads the long only when the flag is
                // non-zero, matching the layout that writeToParcel writes.
                return PlayerSeekTime.NormalSeekTime(if (parcel.readInt() == 0) null else parcel.readLong())
            }

            override fun newArray(size: Int): Array<NormalSeekTime?> {
                return kotlin.arrayOfNulls<PlayerSeekTime.NormalSeekTime>(size)
            }
        }

        object NormalSeekTimeSerializer : GeneratedSerializer<NormalSeekTime> {

            /**
             * The serial name ending in "Normal" distinguishes this variant within the sealed
             * hierarchy.
             */
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("no.renrolor.tv.core.common.model.PlayerSeekTime.Normal", this, 1)
                    .apply {
                        addElement("seekTime", false)
                    }

            override fun serialize(encoder: Encoder, value: PlayerSeekTime.NormalSeekTime) {
                val descriptor: SerialDescriptor = descriptor
                val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
                // LongSerializer writes the value, and null is written explicitly, because the
                // element is required even when it is empty.
                compositeEncoder.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.seekTime)
                compositeEncoder.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): PlayerSeekTime.NormalSeekTime {
                val descriptor: SerialDescriptor = descriptor
                val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
                var seekTime: Long? = null
                var decoding = true
                var seen = 0
                while (decoding) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    if (index == -1) {
                        decoding = false
                    } else if (index != 0) {
                        throw UnknownFieldException(index)
                    } else {
                        seekTime = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            LongSerializer,
                            seekTime
                        )
                        // Presence is recorded even if the decoded value is null.
                        seen = 1
                    }
                }

                compositeDecoder.endStructure(descriptor)
                // If seekTime never appeared, seen is 0, so the check fails and the exception
                // names seekTime.
                if (1 != (seen and 1)) {
                    throwMissingFieldException(seen, 1, descriptor)
                }
                return PlayerSeekTime.NormalSeekTime(seekTime)
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(LongSerializer.nullable)
            }
        }

        /**
         * For example, seekTime 90000 gives a duration of 1 minute 30 seconds, and a null seekTime
         * gives zero.
         */
        override val seekMillis: Duration
            get() = PlayerSeekTimeHelper.getSeekMillis(this)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Equality compares seekTime values, and two nulls count as equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is PlayerSeekTime.NormalSeekTime) {
                false
            } else if (this.seekTime != other.seekTime) {
                false
            } else {
                true
            }
        }

        /**
         * The hash is 0 for null and the Long's hash otherwise, which keeps it consistent with
         * equals.
         */
        override fun hashCode(): Int {
            var hash = 0
            val time = this.seekTime
            if (time != null) {
                hash = time.hashCode()
            }

            return hash
        }

        override fun toString(): String {
            return "Normal(seekTime=" + this.seekTime + ")"
        }

        /**
         * The parcel layout is an int flag, 0 for null, or 1 followed by the long.
         * createFromParcel must read the same sequence in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val time: Long? = this.seekTime
            if (time == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(time)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NormalSeekTime> = PlayerSeekTime.NormalSeekTime.NormalSeekTimeCreator()
        }
    }

    /**
     * PlayerSeekTimeHelper holds the conversion shared by both variants' seekMillis getters.
     */
    object PlayerSeekTimeHelper {

        /**
         * A NormalSeekTime with a value gives that many milliseconds, so 1500 gives 1.5 seconds. A
         * NormalSeekTime holding null, or any LiveSeekTime, gives zero, because epoch is 0
         * converted from seconds.
         */
        fun getSeekMillis(seekTime: PlayerSeekTime): Duration {
            val epoch = 0
            if (seekTime is NormalSeekTime) {
                val millis: Long? = seekTime.seekTime
                if (millis != null) {
                    return millis.toDuration(DurationUnit.MILLISECONDS)
                } else {
                    return epoch.toDuration(DurationUnit.SECONDS)
                }
            } else {
                if (seekTime !is LiveSeekTime) {
                    // A PlayerSeekTime that is neither variant ends here with
                    // NoWhenBranchMatchedException.
                    throw NoWhenBranchMatchedException()
                }
                return epoch.toDuration(DurationUnit.SECONDS)
            }
        }
    }

    /**
     * seekMillis is the abstract member that each variant implements by calling
     * PlayerSeekTimeHelper.getSeekMillis.
     */
    val seekMillis: Duration
}
