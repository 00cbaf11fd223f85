/*
 * Composition local for the current player session, null unless a provider sets one.
 */
package player.ui

import androidx.compose.runtime.staticCompositionLocalOf
import app.player2.PlayerSession

val sharedState = staticCompositionLocalOf<PlayerSession?> { null }
