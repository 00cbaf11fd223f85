/*
 * Gathers small helpers: composable unit conversions and theme-local accessors, precondition
 * checks that throw with formatted messages, overflow-checked Long arithmetic, collection helpers,
 * a 4x4 matrix inverse and a bitmap factory. Everything except get lives in the companion and is
 * marked @JvmStatic, so Java callers reach it as static methods. The composable accessors only
 * read locals, so they return whatever the nearest provider set. The file-wide suppression lets
 * the code reach declarations internal to their libraries, such as createFailure and
 * CompletedWithError.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme

import android.graphics.Bitmap
import android.os.Build
import android.util.DisplayMetrics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.measurement.Flags
import app.measurement.FragmentSource
import app.net.settings.ViewUtil
import androidx.compose.ui.res.resources
import com.google.common.base.Predicate as ElementPredicate
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.u6_2
import androidx.compose.ui.graphics.AndroidImageBitmap as BitmapHolder
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.toAndroidColorSpace
import androidx.compose.ui.graphics.toBitmapConfig
import androidx.compose.foundation.lazy.LazyListState as ListScrollState
import kotlin.createFailure
import kotlinx.coroutines.CompletedExceptionally as CompletedWithError
import com.google.common.base.Strings as Templates
import java.util.AbstractCollection
import java.util.NoSuchElementException

class StringResources(val kind: Int) : FragmentSource {
    override fun get(): Any? {
        val flags = Flags.all

        // Kind 9 and kind 8 each select their own call, on l5_2.x and u6_2.x. Every other kind,
        // including 0 and negative values, falls back to the X call.
        return when (kind) {
            9 -> l5_2.x.get().r()
            8 -> u6_2.x.get().b()
            else -> l5_2.x.get().X()
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun rememberDpToPx(value: Dp): Float {
            val density = LocalDensity.current
            // Keyed on density and value, so the pixel result is recomputed only when one of them
            // changes.
            return remember(density, value) { with(density) { value.toPx() } }
        }

        @JvmStatic
        @Composable
        fun rememberSpToPx(value: Int): Dp {
            val density = LocalDensity.current
            // Treats the Int as pixels, because Int.toDp divides by density: 30 at density 3 gives
            // 10.dp.
            return remember(density, value) { with(density) { value.toDp() } }
        }

        @JvmStatic
        @Composable
        fun rememberPxToDp(value: Float): Dp {
            val density = LocalDensity.current
            // The same pixel-to-dp division, for a Float: 24.5 px at density 2 is 12.25.dp.
            return remember(density, value) { with(density) { value.toDp() } }
        }

        @JvmStatic
        @Composable
        fun rememberPxToSp(value: Dp): Int {
            val density = LocalDensity.current
            // Rounds the dp value to whole pixels: 10.3.dp at density 1.5 is 15.45 px, which
            // returns 15.
            return remember(density, value) { with(density) { value.roundToPx() } }
        }

        @JvmStatic
        @Composable
        fun rememberState(listState: ListScrollState): State<Any?> =
            remember(listState) {
                // derivedStateOf changes only when the boolean flips. Readers recompose when the
                // list reaches or leaves its first item, not on every scroll offset change, and a
                // partly scrolled first item still counts as true.
                derivedStateOf { listState.firstVisibleItemIndex == 0 }
            }

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        internal fun getColorLocal(): NrkTypography {
            // Reading this local without a provider throws the error from its default.
            return ColorSchemeLocal.LocalThemeExtras.current
        }

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun getAgeStyleLocal(): NrkShapes {
            return LocalShapes.current
        }

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun getLayoutProfileLocal(): LayoutProfile {
            return LayoutProfiles.LocalLayoutProfile.current
        }

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun getSizeLocal(): NrkDimensions = LocalNrkDimensions.current

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun isDarkThemeActive() = when (LocalDeviceType.current) {
            DeviceType.MOBILE -> false
            DeviceType.TABLET -> true
            DeviceType.TV -> false
        }

        /**
         * Writes the inverse of the 4x4 matrix [m] into [invOut].
         * Returns false when the matrix is singular or either array holds fewer than 16 values.
         */
        @JvmStatic
        fun invertMatrix4x4(m: FloatArray, invOut: FloatArray): Boolean {
            // Elements are read row-major, with mRC at index 4*R+C. The a values are 2x2 minors of
            // rows 0 and 1, the b values are 2x2 minors of rows 2 and 3, and det is their Laplace
            // expansion. Each output is a cofactor divided by det. For the identity matrix, a0 =
            // b5 = 1 and the other minors are 0, so det = 1 and invOut becomes the identity.
            if (m.size >= 16 && invOut.size >= 16) {
                val m00 = m[0]
                val m01 = m[1]
                val m02 = m[2]
                val m03 = m[3]
                val m10 = m[4]
                val m11 = m[5]
                val m12 = m[6]
                val m13 = m[7]
                val m20 = m[8]
                val m21 = m[9]
                val m22 = m[10]
                val m23 = m[11]
                val m30 = m[12]
                val m31 = m[13]
                val m32 = m[14]
                val m33 = m[15]

                val a0 = m00 * m11 - m01 * m10
                val a1 = m00 * m12 - m02 * m10
                val a2 = m00 * m13 - m03 * m10
                val a3 = m01 * m12 - m02 * m11
                val a4 = m01 * m13 - m03 * m11
                val a5 = m02 * m13 - m03 * m12
                val b0 = m20 * m31 - m21 * m30
                val b1 = m20 * m32 - m22 * m30
                val b2 = m20 * m33 - m23 * m30
                val b3 = m21 * m32 - m22 * m31
                val b4 = m21 * m33 - m23 * m31
                val b5 = m22 * m33 - m23 * m32
                val det = a0 * b5 - a1 * b4 + a2 * b3 + a3 * b2 - a4 * b1 + a5 * b0
                // Only an exact zero counts as singular, and then invOut is left unchanged.
                // Determinants close to zero still divide.
                if (det != 0.0F) {
                    val invDet = 1.0F / det
                    invOut[0] = (m11 * b5 - m12 * b4 + m13 * b3) * invDet
                    invOut[1] = (-m01 * b5 + m02 * b4 - m03 * b3) * invDet
                    invOut[2] = (m31 * a5 - m32 * a4 + m33 * a3) * invDet
                    invOut[3] = (-m21 * a5 + m22 * a4 - m23 * a3) * invDet
                    invOut[4] = (-m10 * b5 + m12 * b2 - m13 * b1) * invDet
                    invOut[5] = (m00 * b5 - m02 * b2 + m03 * b1) * invDet
                    invOut[6] = (-m30 * a5 + m32 * a2 - m33 * a1) * invDet
                    invOut[7] = (m20 * a5 - m22 * a2 + m23 * a1) * invDet
                    invOut[8] = (m10 * b4 - m11 * b2 + m13 * b0) * invDet
                    invOut[9] = (-m00 * b4 + m01 * b2 - m03 * b0) * invDet
                    invOut[10] = (m30 * a4 - m31 * a2 + m33 * a0) * invDet
                    invOut[11] = (-m20 * a4 + m21 * a2 - m23 * a0) * invDet
                    invOut[12] = (-m10 * b3 + m11 * b1 - m12 * b0) * invDet
                    invOut[13] = (m00 * b3 - m01 * b1 + m02 * b0) * invDet
                    invOut[14] = (-m30 * a3 + m31 * a1 - m32 * a0) * invDet
                    invOut[15] = (m20 * a3 - m21 * a1 + m22 * a0) * invDet
                }

                return det != 0.0F
            } else {
                return false
            }

        }

        @JvmStatic
        fun firstOrDefault(collection: AbstractCollection<*>, default: String): Any? {
            val iterator = collection.iterator()
            // Returns the first element in iteration order, or default when the collection is
            // empty. A first element that is null is returned as null, not replaced by default.
            if (iterator.hasNext()) {
                return iterator.next()
            }
            return default
        }

        @JvmStatic
        fun unwrapValue(value: Any?): Any? {
            // A CompletedWithError becomes a failed Result value carrying its cause. Any other
            // value, including null, passes through unchanged.
            return if (value is CompletedWithError) createFailure(value.cause) else value
        }

        @JvmStatic
        fun multiplyExact(x: Long, y: Long): Long {
            // Counts the leading sign bits of both operands, and a total above 65 means the
            // product fits. For x = y = 3 the total is 62+0+62+0 = 124, so the product is returned
            // directly. For x = y = 2^31 the total is 32+0+32+0 = 64, which takes the borderline
            // path.
            val usedBits = java.lang.Long.numberOfLeadingZeros(x) +
                    java.lang.Long.numberOfLeadingZeros(x.inv()) +
                    java.lang.Long.numberOfLeadingZeros(y) +
                    java.lang.Long.numberOfLeadingZeros(y.inv())
            if (usedBits > 65) {
                // Enough spare leading bits: the product cannot overflow
                return x * y
            }
            // Borderline case: compute the product and verify it by division
            if (usedBits >= 64 && (y != Long.MIN_VALUE || x >= 0)) {
                // The guard excludes a negative x times Long.MIN_VALUE. With x = -1 the product
                // wraps to MIN_VALUE, and MIN_VALUE / -1 also wraps to MIN_VALUE, so the division
                // check alone would pass.
                val result = x * y
                // For x = y = 2^31, 2^62 divided by 2^31 gives y back, so the result is returned.
                // A zero x skips the division.
                if (x == 0L || result / x == y) {
                    return result
                }
            }
            // Reached when fewer than 64 sign bits are spare, or when the borderline product fails
            // the check.
            throw ArithmeticException()
        }

        @JvmStatic
        fun badPositionMessage(desc: String, index: Int, size: Int): String {
            // A negative index is reported before size is checked. A negative size throws instead
            // of yielding a message. Callers here invoke this only for positions already found out
            // of range, which is why the last case always reports index as greater than size.
            return if (index < 0) {
                Templates.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                Templates.lenientFormat(
                    "%s (%s) must not be greater than size (%s)",
                    desc,
                    index,
                    size
                )
            }
        }

        /**
         * Alternates the characters of [input] and [second]; [input] may be at most one character longer.
         */
        @JvmStatic
        fun interleave(input: String, second: String): String {
            // The length difference must be 0 or 1, which keeps second[i] in range except at
            // input's last index. The length guard skips that index. For example, "abc" and "xy"
            // give "axbycz", while "ab" and "xyz" throw.
            if (input.length - second.length !in 0..1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val stringBuilder = StringBuilder(input.length + second.length)
            for (i in input.indices) {
                stringBuilder.append(input[i])
                if (second.length > i) stringBuilder.append(second[i])
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun lastElement(input: Iterable<*>): Any? {
            if (input is List<*>) {
                if (input.isEmpty()) throw NoSuchElementException()
                return input[input.size - 1]
            }
            // Lists are read by index. Other iterables are walked to their end, and an empty one
            // fails at the first next() call, because an iterator's next throws when no element
            // remains.
            val iterator = input.iterator()
            var last: Any?
            do {
                last = iterator.next()
            } while (iterator.hasNext())
            return last
        }

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun getStringResource(value: Int): String {
            // Resolved from the composition's resources on each call. The result is not
            // remembered.
            return resources().getString(value)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Unlike the position checks, index == size is out of range: index 3 with size 3
            // throws "index (3) must be less than size (3)". A negative size with a non-negative
            // index throws IllegalArgumentException instead.
            if (index < 0 || index >= size) {
                val desc = if (index < 0) {
                    Templates.lenientFormat("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                } else {
                    Templates.lenientFormat(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )
                }

                throw IndexOutOfBoundsException(desc)
            }
        }

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun getFormattedStringResource(value: Int, vararg args: Any): String {
            // The args fill the format placeholders of the resource string.
            return resources().getString(value, *args)
        }

        @JvmStatic
        fun addExact(x: Long, y: Long): Long {
            val result = x + y

            // Overflow happens only when x and y share a sign and the result's sign differs from
            // x. For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE: x xor y is non-negative
            // and x xor result is negative, so it throws.
            if (((x xor y) < 0 || (x xor result) >= 0).not()) {
                throw ArithmeticException()
            }

            return result
        }

        @JvmStatic
        fun checkNotNull(desc: String, reference: Any?) {
            if (reference == null) {
                throw NullPointerException(desc)
            }
        }

        @JvmStatic
        fun checkState(desc: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(desc)
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // end may equal size and start may equal end, so an empty range at the end passes.
            // Messages are tried in order: bad start, then bad end, then end before start. Start
            // 2, end 1, size 5 reports "end index (1) must not be less than start index (2)".
            if (start < 0 || end < start || end > size) {
                val desc = if (start < 0 || start > size) {
                    badPositionMessage("start index", start, size)
                } else if (end < 0 || end > size) {
                    badPositionMessage("end index", end, size)
                } else {
                    Templates.lenientFormat(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                }

                throw IndexOutOfBoundsException(desc)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // index == size is allowed, because a position may sit just past the last element.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionMessage("index", index, size))
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * Removes the elements after [end] that match [predicate], then every element from [start] up to but excluding [end].
         */
        @JvmStatic
        fun <T> removeIfInRange(arg: MutableList<T>, predicate: ElementPredicate<in T>, start: Int, end: Int) {
            // Both loops run from high to low indices, so each removal shifts only elements
            // already visited. Index end itself is neither tested nor removed. Example:
            // [0,1,2,3,4,5] with start 1, end 3 and an even-number predicate. The first loop drops
            // 4, giving [0,1,2,3,5], and the second drops indices 2 and 1, giving [0,3,5].
            for (i in (arg.size - 1) downTo (end + 1)) {
                if (predicate.apply(arg[i])) arg.removeAt(i)
            }
            for (i in (end - 1) downTo start) {
                arg.removeAt(i)
            }
        }

        @JvmStatic
        fun createBitmap(
            width: Int,
            height: Int,
            config: Int
        ): ImageBitmap {
            val colorSpace = ColorSpaces.Srgb
            val bitmapConfig = ImageBitmapConfig(config).toBitmapConfig()
            // On Android 8 (API 26) and later, the bitmap is created with alpha and the sRGB
            // colour space. Earlier releases use the overload without a colour space and set alpha
            // afterwards. config is an ImageBitmapConfig value that is converted to the platform
            // config.
            val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Bitmap.createBitmap(
                    width,
                    height,
                    ImageBitmapConfig(config).toBitmapConfig(),
                    true,
                    colorSpace.toAndroidColorSpace()
                )
            } else {
                Bitmap.createBitmap(null as DisplayMetrics?, width, height, bitmapConfig).also { it.setHasAlpha(true) }
            }
            // Wraps the platform bitmap as a Compose ImageBitmap.
            return BitmapHolder(bitmap)
        }
    }
}
