/*
 * Two durations for a binge interaction: a start offset and a countdown length.
 */
package app.player2

import kotlin.time.Duration

data class BingeInteraction(
    val startTime: Duration,
    val countdownTime: Duration,
)
