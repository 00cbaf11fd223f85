/*
 * Holds a composable entry point for the config panel next to standalone helpers: sRGB and linear
 * conversion, a linear-space ARGB blend, byte escaping, rect rounding and list windowing.
 * ConfigPanel creates the remembered enabled flag and passes it, with the caller's callbacks and
 * config state, to ConfigDialogContent inside the app theme. blendColors depends on toLinear and
 * toSrgb; the other helpers stand alone.
 */
package app.configscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import app.theme.ColorSchemeLocal
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.util.Locale
import kotlin.math.pow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.core.network.broken.model.BrokenConfigDto

object ConfigUtils {
    @Composable
    fun ConfigPanel(
        enabled: Boolean,
        onEnableBtnClick: () -> Unit,
        onConfigChanged: (String) -> Unit,
        selectedConfig: String,
        configs: State<List<BrokenConfigDto>>,
    ) {
        // remember has no key, so enabled is read only on first composition and later changes to
        // the argument are ignored.
        val enabledState = remember { mutableStateOf(enabled) }
        ColorSchemeLocal.ThemedAppContent {
            ConfigDialogContent(
                onEnableBtnClick,
                configs,
                selectedConfig,
                onConfigChanged,
                enabledState,
            ).Content()
        }
    }

    /**
     * The sRGB decoding curve for a channel in 0..1; for example, 0.5 becomes ((0.555) /
     * 1.055)^2.4, about 0.214.
     */
    fun Float.toLinear(): Float {
        return if (this <= 0.04045f) this / 12.92f else ((this + 0.055f) / 1.055f).pow(2.4f)
    }

    /**
     * The inverse of toLinear, computed in Double for the power step; 0.214 comes back to about
     * 0.5.
     */
    fun Float.toSrgb(): Float {
        return if (this <= 0.0031308f) {
            this * 12.92f
        } else {
            (Math.pow(this.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
        }
    }

    fun <T> buildFromBlock(block: MutableList<T>.() -> Unit): ImmutableList<T> {
        val list = buildList(block)
        return list.toImmutableList()
    }

    /**
     * Produces a C-style escaped string: named escapes for control characters and quotes,
     * printable ASCII as is, and a three-digit octal escape for every other byte.
     */
    fun escapeBytes(bytes: ByteString): String {
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            // byteAt returns a signed byte, so values from 128 to 255 arrive here as negative
            // numbers.
            val j = bytes.byteAt(i).toInt()
            when (j) {
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> {
                    builder.append('\\')
                    builder.append('v')
                }
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                34 -> {
                    builder.append('\\')
                    builder.append('"')
                }
                39 -> {
                    builder.append('\\')
                    builder.append('\'')
                }
                92 -> {
                    builder.append('\\')
                    builder.append('\\')
                }
                else -> {
                    if (j in 32..126) {
                        builder.append(j.toChar())
                    } else {
                        // Three-digit octal escape
                        builder.append('\\')
                        // Masking the top digit with 3 keeps sign-extended bytes to three digits;
                        // a byte of -1 gives "\377", and 0 gives "\000".
                        builder.append("01234567"[j ushr 6 and 3])
                        builder.append("01234567"[j ushr 3 and 7])
                        builder.append("01234567"[j and 7])
                    }
                }
            }
        }
        return builder.toString()
    }

    /** Blends two ARGB colors, interpolating the color channels in linear space. */
    fun blendColors(
        fraction: Float,
        startColor: Int,
        endColor: Int,
    ): Int {
        // Equal colours or a fraction at or below 0 return the start colour, and a fraction at or
        // above 1 returns the end colour, so the math below always has a fraction strictly between
        // 0 and 1.
        return if (startColor == endColor || fraction <= 0f) {
            startColor
        } else if (fraction >= 1f) {
            endColor
        } else {
            // Alpha is interpolated directly, while red, green and blue are converted to linear
            // light first. For example, blending opaque black and opaque white at 0.5 gives a
            // linear 0.5, which toSrgb turns into about 0.735, then 188 after scaling and
            // rounding, giving 0xFFBCBCBC.
            val startAlpha = (startColor shr 24 and 255) / 255.0f
            val startRed =
                ((startColor shr 16 and 255) / 255.0f)
                    .toLinear()
            val startGreen =
                ((startColor shr 8 and 255) / 255.0f)
                    .toLinear()
            val startBlue =
                ((startColor and 255) / 255.0f)
                    .toLinear()
            val endAlpha = (endColor shr 24 and 255) / 255.0f
            val endRed =
                ((endColor shr 16 and 255) / 255.0f)
                    .toLinear()
            val endGreen =
                ((endColor shr 8 and 255) / 255.0f)
                    .toLinear()
            val endBlue =
                ((endColor and 255) / 255.0f)
                    .toLinear()
            val alpha = (endAlpha - startAlpha) * fraction + startAlpha
            val red = (endRed - startRed) * fraction + startRed
            val green = (endGreen - startGreen) * fraction + startGreen
            val blue = (endBlue - startBlue) * fraction + startBlue
            val r = (red.toSrgb()) * 255.0f
            val g = (green.toSrgb()) * 255.0f
            val b = (blue.toSrgb()) * 255.0f
            // An alpha of 255 shifted left by 24 sets the sign bit, so opaque results are negative
            // Ints, as in normal packed ARGB.
            val round: Int = Math.round(alpha * 255.0f)
            val round2: Int = Math.round(r)
            val round3: Int = Math.round(g)
            val round4: Int = Math.round(b)
            (round shl 24) or (round2 shl 16) or (round3 shl 8) or round4
        }
    }

    /**
     * Inside the body, Locale's own member toLanguageTag wins over this extension, so the call
     * does not recurse.
     */
    fun Locale.toLanguageTag(): String = this.toLanguageTag()

    /**
     * Math.round rounds halves toward positive infinity: 1.5 becomes 2 and -1.5 becomes -1.
     */
    fun Rect.toRoundedRect(): IntRect {
        return IntRect(
            left = Math.round(this.left),
            top = Math.round(this.top),
            right = Math.round(this.right),
            bottom = Math.round(this.bottom),
        )
    }

    fun <T> List<T>.partitionLists(
        size: Int,
        step: Int,
    ): PersistentList<ImmutableList<T>> {
        // Trailing windows shorter than size are dropped; for [1, 2, 3, 4, 5] with size 2 and step
        // 2 the result is [[1, 2], [3, 4]]. windowed throws if size or step is not positive.
        val chunks = this.windowed(size, step)
        val builder = persistentListOf<ImmutableList<T>>().builder()
        for (chunk in chunks) {
            builder.add(chunk.toImmutableList())
        }
        return builder.build()
    }
}
