/*
 * Renders an optional action icon button chosen by mode. Mode 0 treats the payload as a nullable
 * click callback and shows the button only when the callback is present. Any other mode reads
 * DebugFlags through Koin. Only when the skip-to-binge-point flag is on does it treat the payload
 * as seek-bar state and bind its skipToBingePoint to the button.
 */
package app.ui.compose

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import player.ui2.PlayerIconLambdas
import player.ui2.PlayerSeekBarMobileState
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import org.koin.compose.koinInject

class OverlayActionContent(
    private val mode: Int,
    private val payload: Any?
) {

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                val callback = payload as (() -> Unit)?
                if (callback != null) {
                    IconButton(
                        onClick = callback,
                        content = OverlayIconContents.actionIcon
                    )
                }
            }

            else -> {
                val config = payload
                val debugFlags: DebugFlags = koinInject()

                if (debugFlags.isEnabled(DebugFlag.SHOW_SKIP_TO_BINGE_POINT_BUTTON)) {
                    // The cast happens only inside the flag check, so while the flag is off the
                    // payload's type is never tested.
                    val actionHandler = config as PlayerSeekBarMobileState

                    IconButton(
                        onClick = actionHandler::skipToBingePoint,
                        content = PlayerIconLambdas.iconOnlyLambda
                    )
                }
            }
        }
    }
}
