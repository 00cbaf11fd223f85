package app.theme

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.intersect
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.cast.CastMediaControlIntent
import app.measurement.FragmentSource
import app.measurement.Flags

/**
 * kind 9 returns an Int read from t0(); every other kind returns Q() as is.
 */
class MeasurementFlagSupplier(val kind: Int) : AnalyticsEventLogger, FragmentSource {

    override fun get(): Any {
        return when (kind) {
            9 -> {
                // Reading the list first makes sure its holder is initialised.
                Flags.all
                l5_2.x.get().t0().toInt()
            }
            else -> {
                Flags.all
                l5_2.x.get().Q()
            }
        }
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        // Only logs when the FirebaseCrashlytics tag is loggable at DEBUG; the bundle is otherwise
        // ignored.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }
}

fun keyForApplicationId(applicationId: String?): String {
    // A null id is rejected with IllegalArgumentException rather than passed on.
    if (applicationId == null) {
        throw IllegalArgumentException("applicationId cannot be null")
    }
    return CastMediaControlIntent.categoryForCast(applicationId)
}

internal fun AnnotatedString.hasLinkSpan(): Boolean {
    val length = text.length
    val spans = annotations
    if (spans != null) {
        val count = spans.size
        for (index in 0 until count) {
            val span = spans[index]
            val inner = span.item
            // Only LinkAnnotation items count, and only when their range overlaps the whole text
            // from 0 to its length.
            if (inner is LinkAnnotation && intersect(0, length, span.start, span.end)) {
                return true
            }
        }
    }

    return false
}

internal fun Spanned.hasSpan(spanClass: Class<*>): Boolean {
    // nextSpanTransition returns length when no span of that class starts or ends in the text, so
    // any other result means one exists.
    return nextSpanTransition(-1, length, spanClass) != length
}

// Five bits of value, starting at the given shift.
fun segmentAt(value: Int, shift: Int): Int {
    // shr binds before and, so this is (value shr shift) and 0x1f; for value 0x3e0 and shift 5 the
    // result is 31.
    return value shr shift and 0x1f
}

// Five bits of value, starting at the given shift.
fun chunkAt(value: Int, shift: Int): Int {
    return value shr shift and 0x1f
}

internal fun checkValidKeyValue(
    key: Any?,
    value: Any?
) {
    // The key is checked first, so an entry with both null reports the key.
    if (key == null) {
        throw NullPointerException("null key in entry: null=$value")
    } else if (value == null) {
        throw NullPointerException("null value in entry: $key=null")
    }
}

internal fun requireNonNegative(value: Int, name: String) {
    // Zero is allowed; only negatives fail.
    require(value >= 0) { "$name cannot be negative but was: $value" }
}

fun createDensityConfig(context: Context): DensityWithConverter {
    val fontScale = context.resources.configuration.fontScale
    // Falls back to linear scaling when the factory has no converter for this scale.
    val backend = FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)

    return DensityWithConverter(context.resources.displayMetrics.density, fontScale, backend)
}
