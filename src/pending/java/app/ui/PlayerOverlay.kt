/*
 * Gathers several separate helpers in one class and its companion. The class serves as a media
 * extractor output that discards every track and ignores seek maps. It is also a zero-length
 * animation spec that jumps straight to the target. The companion holds a composable that shows
 * content in a modal sheet and starts effects keyed on sheet visibility and playback. It also has
 * a Poly1305 MAC built on the little-endian load32 and store32 helpers, float lerp and packing
 * helpers, and forwarders that call a callable with up to four arguments.
 */
package app.ui

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import app.ui.compose.ModalSheet
import app.ui.compose.SheetState
import java.util.Arrays
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import player.ExoPlayerState
import player.ui.PlayerBottomSheetHideEffect
import player.ui.PlayerBottomSheetShowEffect
import app.reflect.x_2

class PlayerOverlay() : ExtractorOutput, VectorizedDurationBasedAnimationSpec<AnimationVector> {

    /**
     * The kind argument is accepted and ignored, so this constructor behaves exactly like the
     * no-argument one.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int) : this()

    /**
     * A finite spec with zero duration and zero delay lets the animation finish on its first
     * frame.
     */
    override val isInfinite: Boolean
        get() = false

    override fun seekMap(seekMap: SeekMap) {}

    override val delayMillis: Int
        get() = 0

    // Snaps to the target value as soon as the play time is not negative
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // Only a negative play time still yields the start value; at 0 ns and later the result is
        // the target, so no frame between the two is ever produced.
        if (playTimeNanos < 0 * 1000000L) {
            return initialValue
        }
        return targetValue
    }

    /**
     * Velocity passes through unchanged, here and in getVelocityFromNanos, since no motion is
     * modelled.
     */
    override fun getEndVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector = initialVelocity

    /**
     * Evaluates to 0 ns, matching durationMillis and delayMillis.
     */
    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long = 0 * 1000000L

    override val durationMillis: Int
        get() = 0

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector = initialVelocity

    override fun endTracks() {}

    /**
     * Each call returns a fresh DiscardingTrackOutput, so sample data for any id or type is thrown
     * away.
     */
    override fun track(id: Int, type: Int): TrackOutput = DiscardingTrackOutput()

    companion object {

        // Packs two floats into one long, the first in the high 32 bits
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // Raw bits keep the exact float, including negative zero and NaN payloads; shifting
            // places first in bits 32 to 63.
            val high = first.toRawBits().toLong()
            // The 0xffffffffL mask stops a sign-extended second from overwriting the high half;
            // first 1.0f (bits 0x3f800000) with second 0.0f gives 0x3f80000000000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Shows [content] in a modal sheet and reacts to sheet visibility and playback changes.
         */
        @JvmStatic
        @Composable
        fun PlayerControls(
            playerState: ExoPlayerState,
            sheetState: SheetState,
            disableSwipeGestures: Boolean,
            content: @Composable () -> Unit
        ) {
            // Observe isPlaying state
            val isPlaying = playerState.rememberIsPlaying()

            // Remembered across recompositions and passed to the show effect, which can read or
            // change whether the user hid the sheet.
            val wasHiddenByUser = remember { mutableStateOf(false) }

            // React to sheet visibility changes
            LaunchedEffect(sheetState.isVisible) {
                // Keyed on sheetState.isVisible, so this effect is cancelled and restarted each
                // time visibility flips.
                PlayerBottomSheetShowEffect(
                    sheetState = sheetState,
                    playerState = playerState,
                    wasHiddenByUser = wasHiddenByUser
                )
            }

            // React to playback state changes
            LaunchedEffect(isPlaying.value) {
                // Restarted whenever the playing flag changes; the state object, not its value, is
                // passed so the effect reads the current value.
                PlayerBottomSheetHideEffect(
                    sheetState = sheetState,
                    isPlaying = isPlaying
                )
            }

            // The drag handle is always hidden; swiping is controlled by the caller through
            // disableSwipeGestures.
            ModalSheet(
                sheetState = sheetState,
                disableSwipeGestures = disableSwipeGestures,
                showDragHandle = false,
                content = content
            )
        }

        // Rounds toward positive infinity before truncating, so 2.1f gives 3 and -2.9f gives -2.
        @JvmStatic
        fun ceilToInt(value: Float): Int = ceil(value).toInt()

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            // A false condition throws IllegalArgumentException with no message.
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        // Poly1305 message authentication code of [data] under a 32-byte one-time [key]
        @JvmStatic
        fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
            // Key bytes 0 to 15 form r, the multiplier, and bytes 16 to 31 form s, which is added
            // to the final value.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // r becomes five 26-bit limbs read from overlapping 32-bit windows at byte offsets 0,
            // 3, 6, 9 and 12, shifted by 0, 2, 4, 6 and 8 bits; the masks also apply Poly1305
            // clamping.
            val r0 = load32(0, key) and 0x3ffffffL
            val r1 = (load32(3, key) shr 2) and 0x3ffff03L
            val r2 = (load32(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (load32(9, key) shr 6) and 0x3f03fffL
            val r4 = (load32(12, key) shr 8) and 0xfffffL
            // With p = 2^130 - 5, 2^130 is congruent to 5 mod p, so products that spill past the
            // top limb fold back multiplied by 5.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L
            val block = ByteArray(17)
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var h0 = 0L
            var i = 0
            // Takes 16 bytes per step; an empty message skips the loop, leaving h at zero so the
            // tag equals s.
            while (i < data.size) {
                var length = Math.min(16, data.size - i)
                System.arraycopy(data, i, block, 0, length)
                // For a full block, block[16] = 1 adds 2^128. For a 5-byte tail, block[5] = 1 and
                // bytes 6 to 16 are zeroed, clearing leftovers from the previous block.
                block[length] = 1
                if (length != 16) {
                    length++
                    Arrays.fill(block, length, 17, 0.toByte())
                }
                // Adds the block to the accumulator h as 26-bit limbs; byte 16 enters the top limb
                // at bit 24, which is bit 128 overall.
                val a0 = h0 + (load32(0, block) and 0x3ffffffL)
                val a1 = h1 + ((load32(3, block) shr 2) and 0x3ffffffL)
                val a2 = h2 + ((load32(6, block) shr 4) and 0x3ffffffL)
                val a3 = h3 + ((load32(9, block) shr 6) and 0x3ffffffL)
                val a4 = h4 + (((load32(12, block) shr 8) and 0x3ffffffL) or (block[16].toLong() shl 24))
                // Computes h times r limb by limb: terms whose limb indices sum to 5 or more use s
                // instead of r. Each d also carries in the bits of the previous d above 26.
                val d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)))
                val d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 shr 26)
                val d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 shr 26)
                val d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 shr 26)
                val d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 shr 26)
                h4 = d4 and 0x3ffffffL
                // The top limb's overflow times 5 folds back into limb 0, and its own carry goes
                // to h1, leaving h only partly reduced for the next block.
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                i += 16
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
            }
            // A last carry pass makes each limb fit 26 bits, again folding limb 4's overflow into
            // limb 0 times 5.
            val t2 = h2 + (h1 shr 26)
            val g2 = t2 and 0x3ffffffL
            val t3 = h3 + (t2 shr 26)
            val g3 = t3 and 0x3ffffffL
            val t4 = h4 + (t3 shr 26)
            val g4 = t4 and 0x3ffffffL
            val t0 = (t4 shr 26) * 5L + h0
            val g0 = t0 and 0x3ffffffL
            val g1 = (h1 and 0x3ffffffL) + (t0 shr 26)
            // Compute h - p and select it if it is not negative
            val m0 = g0 + 5L
            val m1 = g1 + (m0 shr 26)
            val m2 = g2 + (m1 shr 26)
            val m3 = g3 + (m2 shr 26)
            val m4 = g4 + (m3 shr 26) - 67108864L
            // The mask is all ones when m4 is negative, so h < p and g is kept; otherwise it is
            // zero and m is taken, without a branch.
            val mask = m4 shr 63
            val notMask = mask.inv()
            val f1 = (g1 and mask) or (m1 and 0x3ffffffL and notMask)
            val f2 = (g2 and mask) or (m2 and 0x3ffffffL and notMask)
            val f3 = (g3 and mask) or (m3 and 0x3ffffffL and notMask)
            // Repacks the limbs into four 32-bit words and adds s from key bytes 16 to 31; each w
            // >> 32 carries into the next word, and w3 is masked, so the sum is taken mod 2^128.
            val w0 = load32(16, key) +
                (((g0 and mask) or (m0 and 0x3ffffffL and notMask) or (f1 shl 26)) and 0xffffffffL)
            val w1 = load32(20, key) + (((f1 shr 6) or (f2 shl 20)) and 0xffffffffL) + (w0 shr 32)
            val w2 = load32(24, key) + (((f2 shr 12) or (f3 shl 14)) and 0xffffffffL) + (w1 shr 32)
            val w3 = (load32(28, key) +
                (((f3 shr 18) or (((g4 and mask) or (m4 and notMask)) shl 8)) and 0xffffffffL) +
                (w2 shr 32)) and 0xffffffffL
            val mac = ByteArray(16)
            store32(mac, w0 and 0xffffffffL, 0)
            store32(mac, w1 and 0xffffffffL, 4)
            store32(mac, w2 and 0xffffffffL, 8)
            store32(mac, w3, 12)
            return mac
        }

        // Interpolates between start and stop by the position of value within [from, to], clamped to [0, 1]
        @JvmStatic
        fun lerpInRange(start: Float, stop: Float, from: Float, to: Float, value: Float): Float =
            lerp(start, stop, max(0.0f, min(1.0f, if (from == to) 0.0f else (value - from) / (to - from))))

        // Each callWith helper hands its arguments unchanged to call on the given x_2 and returns
        // its result.
        @JvmStatic
        fun callWithNoArgs(callable: x_2): Any? = callable.call()

        @JvmStatic
        fun callWithOneArg(callable: x_2, first: Any?): Any? = callable.call(first)

        @JvmStatic
        fun callWithTwoArgs(callable: x_2, first: Any?, second: Any?): Any? = callable.call(first, second)

        @JvmStatic
        fun callWithThreeArgs(callable: x_2, first: Any?, second: Any?, third: Any?): Any? =
            callable.call(first, second, third)

        @JvmStatic
        fun callWithFourArgs(callable: x_2, first: Any?, second: Any?, third: Any?, fourth: Any?): Any? =
            callable.call(first, second, third, fourth)

        // Fraction 0 gives start and 1 gives stop; values outside 0 to 1 extrapolate.
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float = (stop - start) * fraction + start

        // Reads an unsigned little-endian 32-bit value
        @JvmStatic
        fun load32(offset: Int, bytes: ByteArray): Long {
            // Each byte is masked with 0xff to stop sign extension; offset + 3 must be in bounds.
            // Bytes 01 02 03 04 give 0x04030201.
            val low = (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            // The Int is negative when the top byte is at least 0x80, so the final mask keeps the
            // result between 0 and 2^32 - 1.
            return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        // Writes the low 32 bits of value in little-endian order
        @JvmStatic
        fun store32(output: ByteArray, value: Long, offset: Int) {
            // Only four bytes are written, so bits above 32 are dropped; 0x04030201 writes 01 02
            // 03 04 from offset.
            var remaining = value
            var i = 0
            while (i < 4) {
                output[offset + i] = (0xffL and remaining).toInt().toByte()
                i++
                remaining = remaining shr 8
            }
        }
    }
}
