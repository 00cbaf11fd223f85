package app.player.viewmodel

import app.player2.BingeInteraction
import app.player2.RecommendNextInteraction
import kotlin.time.Duration.Companion.milliseconds

/**
 * Position checks LansaTorController runs on the player position (milliseconds) while it waits for
 * an interaction.
 */
internal fun RecommendNextInteraction.isReached(positionMs: Long): Boolean =
    positionMs.milliseconds >= startTime

/** True while the position is inside the binge countdown, from startTime until it has ended. */
internal fun BingeInteraction.contains(positionMs: Long): Boolean =
    positionMs.milliseconds >= startTime && !hasEnded(positionMs)

/** True once the countdown that starts at startTime has run out. */
internal fun BingeInteraction.hasEnded(positionMs: Long): Boolean =
    positionMs.milliseconds >= startTime + countdownTime
