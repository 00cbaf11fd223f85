/*
 * Serves several small UI callbacks from one class. Arity picks the branch and fixes the types
 * expected for both the argument and the captured value. The branches run an age limit check for a
 * profile, clear focus, and wire one FocusRequester into focus properties. They also fill a draw
 * scope from a colour state and seek the player to a programme's start.
 */
package profile.tv

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.agelimit.AgeLimitHandler
import app.epg.LiveEpgProgramItemUiModel
import app.profile.data.Profile
import player.ExoPlayerState

class ProfileActionLambda(
    private val arity: Int,
    private val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                val profile = p1 as Profile
                // Profiles without an age fall back to 18
                val age = profile.age ?: 18
                (captured as AgeLimitHandler).onAgeLimit(age)
                return Unit
            }
            1 -> {
                (captured as FocusManager).clearFocus(false)
                return Unit
            }
            2 -> {
                val properties = p1 as FocusProperties
                val requester = captured as FocusRequester
                // The same requester is passed to b, e and d in turn.
                properties.b(requester)
                properties.e(requester)
                properties.d(requester)
                return Unit
            }
            3 -> {
                val scope = p1 as DrawScope
                // The colour is read from the state inside the draw call, so each draw uses the
                // current value.
                scope.drawRect((captured as State<Color>).value)
                return Unit
            }
            else -> {
                // Every arity not matched above, including negative ones, ends here and needs a
                // LiveEpgProgramItemUiModel argument and an ExoPlayerState capture.
                val item = p1 as LiveEpgProgramItemUiModel
                val startTime = item.startTime
                (captured as ExoPlayerState).player.seekTo(startTime)
                return Unit
            }
        }
    }
}
