/*
 * Returns a value on demand, picked by kind. Kinds 0 and 4 give a float from a captured holder,
 * kind 1 calls addChildProfile and kind 2 gives a trailer check. Kind 3 gives the result of a call
 * handed KeyEventHandlers around the seek bar state.
 */
package app.velvibex

import keys.KeyEventHandlers
import kotlin.jvm.internal.G_2
import no.renrolor.innlogging.androidservice.activityresult.addChildProfile
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import app.player.controls.PlayerSeekBarTvState

class ValueLambda(
    val kind: Int,
    val captured: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (((captured as G_2<*>).w as a0.n1_2<*>).value as Number).toFloat()
            }

            1 -> {
                (captured as e.i_2<*>).addChildProfile()
                Unit
            }

            // True for every scope id except TRAILER_SCOPE_ID.
            2 -> {
                (captured as PlayerNavigationModel).playerScopeId != "TRAILER_SCOPE_ID"
            }

            3 -> {
                androidx.compose.ui.input.key.a_2.a(
                    androidx.compose.ui.d_2.a_2.w,
                    KeyEventHandlers(2, captured as PlayerSeekBarTvState),
                )
            }

            else -> {
                ((captured as z.b_2<*, *>).d() as Number).toFloat()
            }
        }
    }

}
