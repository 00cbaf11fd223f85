/*
 * Holds a time range, a seek target, display text and a binge auto-skip flag.
 */
package app.player2

import kotlin.time.Duration

data class SeekToInteraction(
    val showInRange: ClosedRange<Duration>,
    val seekToTime: Duration,
    val displayValue: String,
    val autoSkipInBingeMode: Boolean,
)
