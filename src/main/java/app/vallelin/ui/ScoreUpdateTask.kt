/*
 * Runs on a timer thread and posts a fresh DispatchRunnable to the game view each tick.
 */
package app.vallelin.ui

import android.widget.TextView
import java.util.TimerTask

internal class ScoreUpdateTask(private val gameView: GameView, private val scoreText: TextView?) :
    TimerTask() {
    override fun run() {
        gameView.post(
            DispatchRunnable(
                gameView,
                scoreText
            )
        )
    }
}
