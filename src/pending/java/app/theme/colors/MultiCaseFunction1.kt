/*
 * Applies one single-argument function chosen by caseIndex after casting the argument to that
 * case's type; a wrong type throws ClassCastException. Branches 2, 3 and 7 act for effect and
 * return Unit, and the others return a derived value. Any index past 7, or below 0, halves an Int.
 */
package app.theme.colors

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.datastore.core.CorruptionException
import androidx.navigation.NavOptionsBuilder
import epg.SeasonId
import no.renrolor.innlogging.library.storage.handleCorruption
import app.player.viewmodel.PlayerUiState

class MultiCaseFunction1(
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val s = arg as String
                // Restore half of the season saver: a saved "s2" becomes a new state holding
                // SeasonId("s2").
                return mutableStateOf(SeasonId(s))
            }
            1 -> {
                val t = arg as Dp
                return g_2.e(Modifier, t.value)
            }
            2 -> {
                val opts = arg as NavOptionsBuilder
                opts.c = true
                return Unit
            }
            3 -> {
                return Unit
            }
            4 -> {
                val throwable = arg as CorruptionException
                return handleCorruption(throwable)
            }
            5 -> {
                val alpha = arg as Float
                // Inverts an alpha, so 0.25 becomes 0.75.
                return 1f - alpha
            }
            6 -> {
                // A null overlay maps to null through the safe call.
                val it = arg as PlayerUiState.Overlay?
                // A skip button is keyed by itself, any other overlay by its class
                return if (it is PlayerUiState.Overlay.SkipButton) it else it?.javaClass
            }
            7 -> {
                val restorer = arg as s0.f_2
                if (restorer.a() == 5) {
                    restorer.b()
                }
                return Unit
            }
            else -> {
                val c = arg as Int
                // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
                return c / 2
            }
        }
    }
}
