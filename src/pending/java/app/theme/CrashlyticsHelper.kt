/*
 * Collects unrelated helpers: a supplier that returns a value read through l5_2.x by kind and only
 * logs when asked to record an event; a key built from an application id; checks for link or other
 * spans in text; five-bit field extraction; SelrilixColors-to-Compose conversion; null and
 * negativity argument checks; and a Density with a font-scale converter built from a Context. The
 * helpers share no state and need no call order.
 */
package app.theme

import V7.a_2
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.intersect
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import com.google.android.gms.internal.measurement.l5_2
import N5.p0_2
import no.renrolor.tv.core.ui.theme.SelrilixColors
import app.measurement.N_2
import app.measurement.P_2

class MeasurementFlagSupplier(val kind: Int) : a_2, N_2 {

    /**
     * Kind 9 returns t0() narrowed with toInt(); every other kind returns Q() unchanged. Both
     * branches touch P_2.a first and discard its value.
     */
    override fun a(): Any {
        return when (kind) {
            9 -> {
                // Reading the list first makes sure its holder is initialised.
                P_2.a
                l5_2.x.get().t0().toInt()
            }
            else -> {
                P_2.a
                l5_2.x.get().Q()
            }
        }
    }

    /**
     * The bundle is ignored and nothing is recorded; a debug line is written only when the
     * FirebaseCrashlytics tag is loggable at DEBUG.
     */
    override fun e(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }
}

fun keyForApplicationId(applicationId: String?): String {
    // A null id fails with IllegalArgumentException before any key is built.
    if (applicationId == null) {
        throw IllegalArgumentException("applicationId cannot be null")
    }
    return p0_2.a(p0_2(applicationId, null))
}

/**
 * Returns true at the first annotation whose item is a LinkAnnotation and whose range intersects
 * the whole text 0..length; for example, a link on 3..7 in a 10-character text returns true.
 */
internal fun AnnotatedString.hasLinkSpan(): Boolean {
    val length = text.length
    val spans = annotations
    // A null annotation list means there are no annotations, so the result falls through to false.
    if (spans != null) {
        val count = spans.size
        for (index in 0 until count) {
            val span = spans[index]
            val inner = span.item
            if (inner is LinkAnnotation && intersect(0, length, span.start, span.end)) {
                return true
            }
        }
    }

    return false
}

internal fun Spanned.hasSpan(spanClass: Class<*>): Boolean {
    // nextSpanTransition returns the limit when no span of that class starts or ends after the
    // start offset. So any other result means a span exists, and starting at -1 lets a span
    // beginning at index 0 count; a span on 0..4 in a 10-character text yields 0, so the result is
    // true.
    return nextSpanTransition(-1, length, spanClass) != length
}

// Five bits of value, starting at the given shift.
fun segmentAt(value: Int, shift: Int): Int {
    // shr keeps the sign, but the 0x1f mask removes it, so the result is always in 0..31; for
    // example, value 108 (0b1101100) with shift 2 gives 0b11011, which is 27.
    return value shr shift and 0x1f
}

// Five bits of value, starting at the given shift.
fun chunkAt(value: Int, shift: Int): Int {
    // Same arithmetic as segmentAt, so the two return equal results for equal arguments.
    return value shr shift and 0x1f
}

/**
 * Each packed Int becomes a Color with its alpha taken from the top byte; for example, 0x80000000
 * gives black at about half opacity.
 */
internal fun SelrilixColors.toComposeColors(): SelrilixComposeColors {
    // Inverse of toSelrilixColors; each Int is read as packed ARGB.
    return SelrilixComposeColors(
        light = Color(light),
        white = Color(white),
        whiteMedium30 = Color(whiteMedium30),
        whiteDark30 = Color(whiteDark30),
        medium = Color(medium),
        mediumLight5 = Color(mediumLight5),
        mediumLight10 = Color(mediumLight10),
        mediumLight20 = Color(mediumLight20),
        mediumDark40 = Color(mediumDark40),
        medium75 = Color(medium75),
        dark = Color(dark),
        dark75 = Color(dark75),
        darkBlack50 = Color(darkBlack50),
        disabledOnMedium = Color(disabledOnMedium),
        disabledOnDark = Color(disabledOnDark),
    )
}

internal fun checkValidKeyValue(
    key: Any?,
    value: Any?
) {
    // The key is checked first, so when both are null the key message is thrown. The other half of
    // the entry is printed in the message; for example, key "a" with a null value reads "null
    // value in entry: a=null".
    if (key == null) {
        throw NullPointerException("null key in entry: null=$value")
    } else if (value == null) {
        throw NullPointerException("null value in entry: $key=null")
    }
}

internal fun requireNonNegative(value: Int, name: String) {
    // require throws IllegalArgumentException and zero passes; for example, -1 named "count" fails
    // with "count cannot be negative but was: -1".
    require(value >= 0) { "$name cannot be negative but was: $value" }
}

fun createDensityConfig(context: Context): DensityWithConverter {
    val fontScale = context.resources.configuration.fontScale
    // The factory's converter for this scale is used when it returns one; otherwise scaling is
    // linear, so with fontScale 1.3 a 10 sp size becomes 13 dp.
    val backend = FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)

    return DensityWithConverter(context.resources.displayMetrics.density, fontScale, backend)
}
