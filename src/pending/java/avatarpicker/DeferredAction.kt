/*
 * Returns a value or performs a side effect chosen by an integer code, producing Unit when there
 * is nothing to return. Codes 0 and 1 read numbers from a state or a progress model. Code 2 starts
 * a tooltip distance timer, code 3 sends a login-click event, and any other code restarts playback
 * from the beginning.
 */
package avatarpicker

import android.widget.TextView
import androidx.compose.runtime.State
import events.FargerikEvent
import playback.PlayerController
import progress.ProgressModel
import tooltip.DistanceTask
import tooltip.ToolTipView
import java.util.Timer
import kotlin.math.roundToInt

class DeferredAction(
    private val kind: Int,
    private val target: Any?,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (kind) {
            0 -> ((target as State<*>).value as Number).toFloat()
            // roundToInt rounds ties upward, so a progress of 42.5 gives 43.
            1 -> ((target as ProgressModel).progress.value as Number).toFloat().roundToInt()
            2 -> {
                val toolTipView = target as ToolTipView
                val textView: TextView = toolTipView.findViewById(R.id.tooltip)
                // Runs the distance task every 200 ms and keeps the timer on the view.
                val distanceTimer = Timer("DistanceTimer", false)
                // The first run is immediate; the timer is not a daemon, so its thread stays alive
                // until the timer is cancelled.
                distanceTimer.schedule(
                    DistanceTask(toolTipView, textView),
                    0L,
                    200L,
                )
                toolTipView.distanceTimer = distanceTimer
                Unit
            }
            3 -> {
                (target as (FargerikEvent) -> Unit)(FargerikEvent.LoginClicked)
                Unit
            }
            else -> {
                // A null controller makes both calls no-ops.
                val controller = target as PlayerController?
                controller?.seekTo(0L)
                controller?.player?.play()
                Unit
            }
        }
}
