package app.velvibex

import keys.KeyEventHandlers
import kotlin.jvm.internal.G_2
import no.renrolor.innlogging.androidservice.activityresult.addChildProfile
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import app.player.controls.PlayerSeekBarTvState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class ValueLambda(
    val kind: Int,
    val captured: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        // Each kind returns a different type: Float, Unit, Boolean or a modifier, so callers must
        // know which kind they hold.
        return when (kind) {
            0 -> {
                (((captured as G_2<*>).w as State<*>).value as Number).toFloat()
            }

            1 -> {
                (captured as androidx.activity.result.ActivityResultLauncher<*>).addChildProfile()
                Unit
            }

            2 -> {
                (captured as PlayerNavigationModel).playerScopeId != "TRAILER_SCOPE_ID"
            }

            3 -> {
                // Kind 3 attaches the key handlers to an empty modifier, so only those handlers
                // apply.
                androidx.compose.ui.input.key.a_2.a(
                    Modifier,
                    KeyEventHandlers(2, captured as PlayerSeekBarTvState),
                )
            }

            else -> {
                ((captured as androidx.compose.animation.core.Animatable<*, *>).value as Number).toFloat()
            }
        }
    }

}
