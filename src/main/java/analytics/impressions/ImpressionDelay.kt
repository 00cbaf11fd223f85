/*
 * Holds the ten-second impression delay as a Duration for ImpressionTrackJob.
 */
package analytics.impressions

import kotlin.time.Duration.Companion.seconds

internal object ImpressionDelay {
    private const val IMPRESSION_DELAY_IN_SECONDS = 10
    val IMPRESSION_DELAY = IMPRESSION_DELAY_IN_SECONDS.seconds
}
