/*
 * Runs one zero-argument action chosen by caseIndex against a single captured value, cast to the
 * type that case expects, so a mismatched pairing throws ClassCastException. Indices 0 to 8 each
 * have a branch, and every other index, negatives included, takes the last one. Effect-only cases
 * (navigation, playback speed, raising a flag, hiding an overlay) return Unit; the rest return a
 * computed value.
 */
package app.theme.colors

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.animation.EntryAnimation
import epg.SeasonId
import java.util.UUID
import navigation.PlayerDestination
import navigation.navigateTo
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.feature.chromecast.ui.minicontroller.ChromecastMiniControllerFragmentPortable
import app.player.viewmodel.PlayerViewModel
import app.player2.PlayerSettingsViewModel
import series.SeriesUiState

class MultiCaseAction(
    val caseIndex: Int,
    val captured: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val state = captured as SeriesUiState.Loaded
                // If no season is marked selected, the last season is used; an empty season list
                // makes last() throw NoSuchElementException.
                val selectedSeason = state.seasons.firstOrNull { it.isSelected } ?: state.seasons.last()
                return mutableStateOf(SeasonId(selectedSeason.id))
            }
            1 -> {
                val destination = PlayerDestination(null)
                navigateTo(captured as ChromecastMiniControllerFragmentPortable, destination)
                return Unit
            }
            2 -> {
                (captured as PlayerSettingsViewModel).playbackController.setSpeed(1.25f)
                return Unit
            }
            3 -> {
                return ((captured as z.b_2).d() as Number).toFloat()
            }
            4 -> {
                return (captured as h5.b_2).a()
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (captured as MutableState<Boolean>).value = true
                return Unit
            }
            6 -> {
                return (captured as I.L_2).h() != 0
            }
            7 -> {
                val model = captured as PlayerNavigationModel
                // A missing playerScopeId yields a new random UUID string on every call, so
                // repeated calls do not return the same value.
                return model.playerScopeId ?: UUID.randomUUID().toString()
            }
            8 -> {
                (captured as PlayerViewModel).hideOverlay()
                return Unit
            }
            else -> {
                // Reached for any caseIndex outside 0..8.
                return ((captured as EntryAnimation).progress.d() as Number).toFloat()
            }
        }
    }
}
