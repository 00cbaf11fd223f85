/*
 * Pairs a measurement value source, whose get picks a branch by kind, with stateless companion
 * helpers. The helpers cover view-tag listener holders, Room table flows, an identity-matrix test,
 * lenient %s formatting, arithmetic on pairs packed into one Long, padded-number parsers and
 * unsigned Long conversions. The file-level suppressions let it reach internal library members.
 * Packed pairs keep the first value in the high 32 bits and the second in the low 32.
 * buildRangeText composes its result from buildCompactRange pieces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.net.settings

import kotlinx.coroutines.flow.flow
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation
import kotlinx.datetime.internal.format.parser.UnsignedIntConsumer
import kotlinx.datetime.internal.format.parser.concat
import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.u6_2
import java.util.logging.Level
import java.util.logging.Logger
import app.measurement.FragmentSource
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.buffer

/**
 * kind chooses which measurement value get() returns. 10 and 11 have their own branches, and every
 * other value takes the last one.
 */
open class ViewUtil(val kind: Int) : FragmentSource {
    override fun get(): Any? {
        return when (kind) {
            10 -> u6_2.x.get().a()
            11 -> l5_2.x.get().N()
            else -> l5_2.x.get().F()
        }
    }

    companion object {
        /**
         * Invokes the listeners held in the tag of [view] and of each of its descendants, last to first.
         */
        @JvmStatic
        fun runTagCallbacks(view: View) {
            view.callPoolingContainerOnRelease()
        }

        /** Creates a flow over [database] that tracks the given [tableNames]. */
        @JvmStatic
        fun createTableFlow(
            database: androidx.room.RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            block: (androidx.sqlite.SQLiteConnection) -> Any?,
        ): kotlinx.coroutines.flow.Flow<Any?> {
            val tracker = database.invalidationTracker
            val strongRefsFlow = tracker.createFlow(*tableNames)
            return androidx.room.coroutines.createFlow(database, inTransaction, tableNames, block)
        }

        /** Returns the holder stored in this view's tag, creating and storing one if absent. */
        @JvmStatic
        fun View.getOrCreateTagHolder(): PoolingContainerListenerHolder {
            // The holder sits in the view tag under a fixed resource id. A missing tag reads as
            // null, and a tag of another type makes the cast throw ClassCastException.
            var holder = getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
            if (holder == null) {
                holder = PoolingContainerListenerHolder()
                setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        /**
         * Reads the first 16 entries as a 4x4 matrix and is true only when indices 0, 5, 10 and 15
         * equal 1f and the rest equal 0f. Shorter arrays give false, entries past 16 are ignored,
         * and any NaN gives false.
         */
        @JvmStatic
        fun FloatArray.isIdentityMatrix(): Boolean {
            return if (size < 16) {
                false
            } else {
                this[0] == 1f && this[1] == 0f && this[2] == 0f && this[3] == 0f &&
                        this[4] == 0f && this[5] == 1f && this[6] == 0f && this[7] == 0f &&
                        this[8] == 0f && this[9] == 0f && this[10] == 1f && this[11] == 0f &&
                        this[12] == 0f && this[13] == 0f && this[14] == 0f && this[15] == 1f
            }
        }

        /**
         * Replaces each `%s` in this template with the next argument; leftover arguments
         * are appended in square brackets. Arguments whose toString throws are replaced by a marker.
         */
        @JvmStatic
        fun String.formatTemplate(vararg args: Any?): String {
            // The vararg array is overwritten slot by slot with each argument's text, so the
            // appending below handles only strings.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectName = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectName, e)
                        "<" + objectName + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            val builder = StringBuilder(this.length + (values.size * 16))
            var templateStart = 0
            var i = 0
            // Each pass copies the template up to the next %s, then the next argument, and resumes
            // two characters later, skipping the placeholder.
            while (i < values.size) {
                val placeholderStart = this.indexOf("%s", templateStart)
                if (placeholderStart == -1) break
                builder.append(this, templateStart, placeholderStart)
                builder.append(values[i++])
                templateStart = placeholderStart + 2
            }
            // Template text after the last placeholder used is copied literally, including %s
            // placeholders left over when the arguments ran out.
            builder.append(this, templateStart, this.length)

            // Example: "a%sb".formatTemplate(1, 2) places 1, finds no second %s, appends "b" and
            // gives "a1b [2]"; "%s%s".formatTemplate(1) gives "1%s".
            if (i < values.size) {
                builder.append(" [").append(values[i++])
                while (i < values.size) {
                    builder.append(", ").append(values[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Adds a packed pair of integers to a packed pair of floats.
         *
         * @param a packed pair of floats
         * @param b packed pair of integers
         * @return packed pair of floats
         */
        @JvmStatic
        fun addFloatPairs(a: Long, b: Long): Long {
            // The halves of a are reinterpreted as float bits, while the halves of b are signed
            // ints converted to float and added, which can round beyond 2^24. Example: high halves
            // 1.5f and 2 give 3.5f.
            val firstFloat = Float.fromBits((a shr 32).toInt()) + (b shr 32).toInt()
            val secondFloat = Float.fromBits((a and 0xffffffffL).toInt()) +
                    (b and 0xffffffffL).toInt()
            // Masking the low bits stops a negative float's sign-extended bits from overwriting
            // the high half.
            return (firstFloat.toRawBits().toLong() shl 32) or
                (secondFloat.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Rounds each float in a packed pair to the nearest integer number.
         *
         * @param a packed pair
         * @return Result packed pair
         */
        @JvmStatic
        fun roundFloatPair(a: Long): Long {
            // Math.round rounds halves up, so 2.5f gives 3 and -2.5f gives -2. NaN gives 0, and
            // out-of-range values clamp to Int.MIN_VALUE or Int.MAX_VALUE.
            val firstInt = Math.round(Float.fromBits((a shr 32).toInt()))
            val secondInt = Math.round(Float.fromBits((a and 0xffffffffL).toInt()))
            return (firstInt.toLong() shl 32) or (secondInt.toLong() and 0xffffffffL)
        }

        /**
         * Builds a structure for a number of [rangeStart]..[rangeEnd] digits that may be
         * left-padded with spaces up to [maxVisibleEnd] characters.
         */
        @JvmStatic
        fun <T> buildRangeText(
            rangeStart: Int?,
            rangeEnd: Int?,
            maxVisibleEnd: Int?,
            setter: kotlinx.datetime.internal.format.parser.AssignableField<T, Int>,
            labelMessage: String,
            inclusive: Boolean,
        ): kotlinx.datetime.internal.format.parser.ParserStructure<T> {
            // rangeStart must be non-null, or !! throws. When inclusive, both bounds are raised by
            // one here and lowered again in buildCompactRange, which also puts a "-" before the
            // digits.
            var rangeStart = rangeStart!!
            if (inclusive) rangeStart++

            var rangeEnd = rangeEnd
            rangeEnd = if (rangeEnd != null) {
                if (!inclusive) rangeEnd else rangeEnd + 1
            } else {
                Int.MAX_VALUE
            }

            // With no maxVisibleEnd the width is 0, so the early return is taken and no spaces are
            // added. Example: start 1 with no end gives one compact range 1..Int.MAX_VALUE.
            val maxVisibleEnd = maxVisibleEnd ?: 0
            val effectiveEnd = minOf(rangeEnd, maxVisibleEnd)

            if (rangeStart >= effectiveEnd) {
                return buildCompactRange(inclusive, setter, labelMessage, rangeStart, rangeEnd)
            }

            var combined = buildCompactRange(inclusive, setter, labelMessage, rangeStart, rangeStart)
            // Each pass widens combined by one character, either by one more digit or by a space
            // before the previous alternatives. Example: start 1 and effectiveEnd 3 give three
            // digits, a space and two digits, or two spaces and one digit.
            for (i in rangeStart until effectiveEnd) {
                val next = buildCompactRange(inclusive, setter, labelMessage, i + 1, i + 1)
                val padded = listOf(kotlinx.datetime.internal.format.parser.ParserStructure(listOf(PlainStringParserOperation<T>(" ")), emptyList()), combined).concat()
                combined = kotlinx.datetime.internal.format.parser.ParserStructure(emptyList(), listOf(next, padded))
            }

            // A width beyond rangeEnd is met by a fixed run of spaces. Example: rangeEnd 2 and
            // maxVisibleEnd 4 put two spaces before the padded alternatives.
            if (maxVisibleEnd > rangeEnd) {
                val gap = " ".repeat(maxVisibleEnd - rangeEnd)
                return listOf(kotlinx.datetime.internal.format.parser.ParserStructure(listOf(PlainStringParserOperation<T>(gap)), emptyList()), combined).concat()
            } else if (maxVisibleEnd == rangeEnd) {
                return combined
            } else {
                // Numbers longer than the visible width are accepted unpadded, as a branch beside
                // the padded ones. Example: visible width 2 and end 5 also accept 3 to 5 digits.
                return kotlinx.datetime.internal.format.parser.ParserStructure(
                    emptyList(),
                    listOf(
                        buildCompactRange(inclusive, setter, labelMessage, maxVisibleEnd + 1, rangeEnd),
                        combined
                    )
                )
            }
        }

        /**
         * Builds one linear structure with no alternatives: an optional "-" literal, then a single
         * number span. When inclusive, both bounds drop by one and the flag is passed to the
         * consumer. Example: 3..3 becomes "-" plus exactly 2 digits.
         */
        @JvmStatic
        fun <T> buildCompactRange(
            inclusive: Boolean,
            setter: kotlinx.datetime.internal.format.parser.AssignableField<T, Int>,
            labelMessage: String,
            lowerBoundInclusive: Int,
            higherBoundInclusive: Int,
        ): kotlinx.datetime.internal.format.parser.ParserStructure<T> {
            // Throws IllegalStateException when the upper bound is below 1, or below 2 when
            // inclusive, so at least one digit remains after the sign.
            check(higherBoundInclusive >= if (inclusive) 2 else 1)

            val builder = buildList {
                if (inclusive) {
                    add(PlainStringParserOperation<T>("-"))
                }
                add(
                    kotlinx.datetime.internal.format.parser.NumberSpanParserOperation(
                        listOf(
                            UnsignedIntConsumer(
                                lowerBoundInclusive - if (inclusive) 1 else 0,
                                higherBoundInclusive - if (inclusive) 1 else 0,
                                setter,
                                labelMessage,
                                inclusive
                            )
                        )
                    )
                )
            }

            return kotlinx.datetime.internal.format.parser.ParserStructure(builder, emptyList())
        }

        /**
         * Returns this [Long], read as an unsigned value, converted to a [Double].
         */
        @JvmStatic
        fun Long.toUnitDouble(): Double {
            // The high 53 bits left by ushr 11 convert to Double exactly, then are scaled back by
            // 2048 and the low 11 bits are added. Example: -1L gives (2^53 - 1) * 2048 + 2047,
            // which rounds to 1.8446744073709552E19.
            return (this ushr 11).toDouble() * 2048 + (this and 0x7ffL)
        }

        /**
         * Formats [value], read as an unsigned number, in the given [radix].
         */
        @JvmStatic
        fun toUnsignedRadixString(radix: Int, value: Long): String {
            // Non-negative values read the same signed or unsigned, so the plain conversion
            // applies.
            if (value >= 0L) return value.toString(radix)

            // Unsigned division: halve first so the dividend is positive, then correct the remainder.
            val radixLong = radix.toLong()
            // Example in radix 10 for -1L: halving gives Long.MAX_VALUE and the doubled quotient
            // 1844674407370955160. That leaves remainder 15, corrected to 5 with quotient
            // 1844674407370955161, which prints 18446744073709551615.
            var quotient = ((value ushr 1) / radixLong) shl 1
            var reminder = value - quotient * radixLong
            if (reminder >= radixLong) {
                reminder -= radixLong
                quotient += 1L
            }

            return quotient.toString(radix) + reminder.toString(radix)
        }
    }
}
