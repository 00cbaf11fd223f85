/*
 * Gathers small standalone helpers: canvas reject wrappers, pointer-event dispatch with a
 * temporary offset, date-time parsing with fallbacks, random-range checks and seeding, bit
 * arithmetic and repeat-mode string mapping. The functions share no state. The pointer helpers
 * change the event they are given and restore it when the block returns normally.
 */
package work

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerEvent
import app.common.DatePatterns
import java.io.File
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.random.Random
import no.renrolor.tv.library.mycontent.FavoriteState
import random.XorShiftRandom

object MiscUtils {
  fun getNoBackupDir(context: Context): File {
    val noBackupDir = context.noBackupFilesDir
    return noBackupDir
  }

  /**
   * Returns true only for Favorite; the four other states give false.
   */
  fun FavoriteState.isUnavailable(): Boolean = when (this) {
    is FavoriteState.Favorite -> true
    is FavoriteState.ErrorState -> false
    is FavoriteState.NeedsLogin -> false
    is FavoriteState.NotFavorite -> false
    is FavoriteState.NotInitialized -> false
  }

  fun Canvas.quickRejectRect(left: Float, top: Float, right: Float, bottom: Float) : Boolean {
    return quickReject(left, top, right, bottom)
  }

  fun Canvas.quickRejectPath(path: Path) : Boolean {
    return quickReject(path)
  }

  fun Canvas.quickRejectRectF(rectF: RectF) : Boolean {
    return quickReject(rectF)
  }

  /**
   * Same dispatch as sendPointer, but the action is switched to ACTION_CANCEL while the block
   * runs.
   */
  fun PointerEvent.sendCancelledPointer(size: Long, block: (MotionEvent) -> Unit) =
    sendPointerWithOffset(size, block, true)

  fun PointerEvent.sendPointer(size: Long, block: (MotionEvent) -> Unit) {
    sendPointerWithOffset(size, block, false)
  }

  fun PointerEvent.sendPointerWithOffset(
    size: Long,
    block: (MotionEvent) -> Unit,
    isCanceled: Boolean
  ) {
    // A PointerEvent that has no platform MotionEvent cannot be dispatched, so this fails at once
    // with IllegalArgumentException.
    val event = motionEvent ?: throw IllegalArgumentException(
      "The PointerEvent receiver cannot have a null MotionEvent."
    )
    event.run {
      val oldAction = action
      if (isCanceled) action = MotionEvent.ACTION_CANCEL
      // The offset packs both coordinates as float bits
      val xBits = (size shr 32).toInt()
      val yBits = (size and 0xffffffffL).toInt()
      // offsetLocation modifies stream in place so we need save and restore the current state.
      offsetLocation(-Float.fromBits(xBits), -Float.fromBits(yBits))

      block.invoke(this)

      // Undoes the offset and then the action, so the shared event is unchanged once the block
      // returns.
      offsetLocation(Float.fromBits(xBits), Float.fromBits(yBits))
      action = oldAction
    }
  }

  fun parseDateTime(dateString: String): OffsetDateTime {
    val pattern = DatePatterns.EPOCH_WITH_OFFSET
    return if (pattern.matches(dateString)) {
      pattern.find(dateString)!!.run {
        // Groups are epoch millis, offset sign, hours and minutes; the sign is applied to hours
        // and minutes.
        val timestamp = groupValues[1].toLong()
        // Both parts take the sign because ZoneOffset.ofHoursMinutes needs them to agree: "-", "2"
        // and "30" give -02:30.
        val hours = if (groupValues[2] == "-") -groupValues[3].toInt() else groupValues[3].toInt()
        val minutes = if (groupValues[2] == "-") -groupValues[4].toInt() else groupValues[4].toInt()
        OffsetDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.ofHoursMinutes(hours, minutes))
      }
    } else {
      try {
        // Fallback for UTC instant text, converted to the Europe/Oslo zone and its offset at that
        // instant.
        Instant.parse(dateString).atZone(ZoneId.of("Europe/Oslo")).toOffsetDateTime()
      } catch (e: DateTimeParseException) {
        try {
          OffsetDateTime.parse(dateString,
            DateTimeFormatter.ISO_OFFSET_DATE_TIME
          )
        } catch (e: DateTimeParseException) {
          // Input that no format accepts maps to OffsetDateTime.MIN instead of throwing.
          OffsetDateTime.MIN
        }
      }
    }
  }

  fun randomRangeMessage(
    from: Number,
    until: Number
  ) = "Random range is empty: [$from, $until)."

  /**
   * An empty half-open range throws; from 5 until 5 gives "Random range is empty: [5, 5)."
   */
  fun checkIntRange(from: Int, until: Int) {
    if (until <= from) {
      val message = randomRangeMessage(from, until)
      throw IllegalArgumentException(message)
    }
  }

  fun checkLongRange(from: Long, until: Long) {
    if (until <= from) {
      val message = randomRangeMessage(from, until)
      throw IllegalArgumentException(message.toString())
    }
  }

  /**
   * Builds an inclusive draw from the half-open nextInt. 1..10 calls nextInt(1, 11).
   * 5..Int.MAX_VALUE cannot raise last, so it draws nextInt(4, MAX_VALUE) + 1. The full Int range
   * uses plain nextInt().
   */
  fun Random.nextIntInRange(range: IntRange): Int {
    return when {
      range.isEmpty() -> throw IllegalArgumentException("Cannot get random in empty range: $range")
      range.last < Int.MAX_VALUE -> nextInt(range.first, range.last.inc())
      range.first > Int.MIN_VALUE -> nextInt(range.first.dec(), range.last) + 1
      else -> nextInt()
    }
  }

  /**
   * The low half of the seed becomes x, the high half becomes y, and v is the bitwise inverse of
   * x. Seed 1 gives x = 1, y = 0, v = -2 and addend = 1024.
   */
  fun seedRandom(seed: Long): XorShiftRandom {
    val seed1 = seed.toInt()
    val seed2 = (seed shr 32).toInt()
    val inverted = seed1.inv()
    val random = XorShiftRandom()
    random.x = seed1
    random.y = seed2
    random.z = 0
    random.w = 0
    random.v = inverted
    random.addend = (seed1 shl 10) xor (seed2 ushr 4)
    if ((seed2 or seed1 or inverted) == 0) {
      throw IllegalArgumentException("Initial state must have at least one non-zero element.")
    }
    // Discard the first 64 values of the sequence
    repeat(64) { random.nextInt() }
    return random
  }

  fun sendCancelEvent(size: Long, block: (MotionEvent) -> Unit) {
    val eventTime = size
    val event = MotionEvent.obtain(
      eventTime,
      eventTime,
      MotionEvent.ACTION_CANCEL,
      0f,
      0f,
      0
    ).apply {
      source = 0
      // The event is recycled right after the block, so the block must not keep a reference to it.
      block.invoke(this)

      recycle()
    }
  }

  /**
   * Returns the index of the highest set bit: 8 and 10 both give 3, and 0 gives -1.
   */
  fun floorLog2(value: Int) = 31 - Integer.numberOfLeadingZeros(value)

  fun lowBitsMask(i: Int, bitCount: Int): Int {
    // Moves the top bitCount bits of i down to the low end, so 0xF0000000 with bitCount 4 gives
    // 0xF. The second operand is -1 for a positive bitCount and 0 when bitCount is 0, where ushr
    // 32 would otherwise return i unshifted.
    val lowBitsMask = i ushr (32 - bitCount) and (-bitCount shr 31)
    return lowBitsMask
  }

  fun parseRepeatMode(repeatModeString: String?): Int? {
    // The four names map to 0 through 3 in order; null or any other string gives null.
    return when (repeatModeString) {
      "REPEAT_OFF" -> 0
      "REPEAT_ALL" -> 1
      "REPEAT_SINGLE" -> 2
      "REPEAT_ALL_AND_SHUFFLE" -> 3
      else -> null
    }
  }
}
