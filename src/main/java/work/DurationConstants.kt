/*
 * Holds one shared duration: a single day in milliseconds.
 */
package work

import java.util.concurrent.TimeUnit

object DurationConstants {
  val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
}
