/*
 * Groups several helpers behind one class: get() picks a measurement value by the numeric $id, and
 * the companion parses and buckets age-limit codes, packs two conditions into a small number,
 * compares type markers structurally and clamps fractions into an array. parseAgeLimit's result
 * fits ageLimitFor's input, including 0 for the code "a". sameStructure and sameType call each
 * other to walk type arguments and flexible bounds. Companion methods keep no state of their own;
 * clampAndStore writes only into the array it is given.
 */
package app.util2

import android.app.Activity
import androidx.tracing.Trace
import app.measurement.Flags
import app.measurement.FragmentSource
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import androidx.compose.ui.text.font.FontWeight
import com.google.android.gms.internal.measurement.D6_2
import com.google.android.gms.internal.measurement.Z5_2
import com.google.android.gms.internal.measurement.l5_2
import java.util.Locale
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

class ContentRating(val `$id`: Int) : FragmentSource {
    /**
     * Chooses the source by $id: 4 and 5 each have their own branch, and every other id, negatives
     * included, falls to the last one. Each branch reads Flags.all and drops that value before its
     * lookup, and the last branch narrows its result with toInt().
     */
    override fun get(): Any? {
        return when (`$id`) {
            4 -> {
                Flags.all
                D6_2.a()
            }
            5 -> {
                Flags.all
                l5_2.x.get().z()
            }
            else -> {
                Flags.all
                Z5_2.x.get().c().toInt()
            }
        }
    }

    /**
     * Each call must be matched by Trace.endSection on the same thread.
     */
    fun beginSection(label: String) {
        Trace.beginSection(label)
    }

    fun getActivity(): Activity {
        throw NullPointerException()
    }

    companion object {
        fun parseAgeLimit(code: String?): Int? {
            // Lowercasing with Locale.ROOT makes "A" and "a" both give 0 on any device locale.
            // Other strings go through toIntOrNull, so "12" gives 12, while "12+" or null give
            // null.
            return if (code?.lowercase(Locale.ROOT) == "a") 0 else code?.toIntOrNull()
        }

        fun ageLimitFor(age: Int?): AgeRating? {
            // Null, negatives and values above 18 fall through to null. The ranges are tested in
            // order, so 9 lands in AgeLimit9Years before 9..12 is reached, and 10 gives
            // AgeLimit12Years.
            return if (age == 0) AgeRating.AllowedForAll else if (age in 1..6) AgeRating.AgeLimit6Years else if (age in 7..9) AgeRating.AgeLimit9Years else if (age in 9..12) AgeRating.AgeLimit12Years else if (age in 13..15) AgeRating.AgeLimit15Years else if (age in 16..18) AgeRating.AgeLimit18Years else null
        }

        fun computeFlags(ageLimit: Int, licenseDuration: FontWeight): Int {
            // Bit 1 is set when licenseDuration is at least FontWeight.W600, bit 2 when ageLimit is exactly
            // 1, so both together give 3.
            var offline = licenseDuration >= FontWeight.W600
            var restricted = ageLimit == 1
            // The both-true case is tested first, because either single check below would
            // otherwise catch it.
            if (restricted && offline) return 3
            if (offline) return 1
            if (restricted) return 2
            return 0
        }

        fun FocusProperties.defaultSettings(): FocusRequester {
            // Ignores the receiver and always returns FocusRequester.Default.
            return FocusRequester.Default
        }

        /**
         * Two rigid types match when argument count, nullable mark, definitely-not-null form and
         * type constructor all agree, and then either identicalArguments holds or every argument
         * pair matches.
         */
        fun sameStructure(context: TypeSystemContext, a: RigidTypeMarker, b: RigidTypeMarker): Boolean {
            if (context.argumentsCount(a) == context.argumentsCount(b) && context.isMarkedNullable(a) == context.isMarkedNullable(b) && (context.asDefinitelyNotNullType(a) == null) == (context.asDefinitelyNotNullType(b) == null) && context.areEqualTypeConstructors(context.typeConstructor(a), context.typeConstructor(b))) {
                return if (context.identicalArguments(a, b)) {
                    true
                } else {
                    val n = context.argumentsCount(a)
                    var i = 0
                    while (i < n) {
                        val argA = context.getArgument(a, i)
                        val argB = context.getArgument(b, i)
                        // A pair matches when both or neither are star projections; for a non-star
                        // pair the variance must agree and the argument types are compared
                        // recursively with sameType. The star check short-circuits first, so
                        // getType and its !! are only reached for non-star arguments.
                        if (!(context.isStarProjection(argA) == context.isStarProjection(argB) && (context.isStarProjection(argA) || (context.getVariance(argA) == context.getVariance(argB) && sameType(context, context.getType(argA)!!, context.getType(argB)!!))))) return false
                        i++
                    }
                    true
                }
            } else {
                return false
            }
        }

        fun sameType(context: TypeSystemContext, a: KotlinTypeMarker, b: KotlinTypeMarker): Boolean {
            // The same reference is an immediate match and skips all structural work.
            if (a === b) {
                return true
            }
            var rigidA = context.asRigidType(a)
            var rigidB = context.asRigidType(b)
            // Two rigid types are compared structurally. Otherwise both must be flexible, so a
            // rigid type against a flexible one gives false. Flexible types match only if their
            // lower bounds match and then their upper bounds match.
            return if (rigidA != null && rigidB != null) {
                sameStructure(context, rigidA, rigidB)
            } else {
                val flexibleA = context.asFlexibleType(a)
                val flexibleB = context.asFlexibleType(b)
                if (flexibleA == null || flexibleB == null) {
                    false
                } else if (!sameStructure(context, context.lowerBound(flexibleA), context.lowerBound(flexibleB))) {
                    false
                } else {
                    sameStructure(context, context.upperBound(flexibleA), context.upperBound(flexibleB))
                }
            }
        }

        /** Clamps [value] to 0..1 and stores it; stores NaN and returns 0 when clamping changed the value. */
        fun clampAndStore(value: Float, out: FloatArray, idx: Int): Int {
            var clamped = value
            if (clamped < 0f) {
                clamped = 0f
            }
            if (clamped > 1f) {
                clamped = 1f
            }
            // For 1.5 the clamp gives 1, the gap of 0.5 exceeds the tolerance, and NaN is stored
            // with result 0. For 1.0000005 the clamp gives 1 within tolerance, so 1 is stored with
            // result 1. A NaN input passes every comparison unchanged, is stored as NaN and
            // returns 0.
            if (Math.abs(clamped - value) > 1.05e-6f) {
                clamped = Float.NaN
            }
            out[idx] = clamped
            return if (!clamped.isNaN()) 1 else 0
        }
    }
}
