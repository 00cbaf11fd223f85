package app.vallelin.ui

import android.widget.TextView

// The game's score tick: shows the score and counts it on.
internal class DispatchRunnable : Runnable {
    private val target: Any?
    private val owner: Any

    internal constructor(
        gameView: GameView,
        scoreText: TextView?,
    ) {
        target = scoreText
        owner = gameView
    }

    public override fun run() {
        val gameView: GameView = owner as GameView
        // The text shows the score before this tick's increment.
        val dispatchRunnable: String = "POENGSUM: " + gameView.score
        (target as TextView).setText(dispatchRunnable)
        val score: Int = gameView.score + 1
        gameView.score = score
        // The new score picks the tier: up to 150 is EASY, 151 to 300 is MEDIUM, 301 to 500 is
        // HARD, and above 500 is RIDICULOUS. For example, 301 gives HARD.
        gameView.difficulty =
            if (score <= 150) Difficulty.EASY
            else if (score >= 151 && score < 301) Difficulty.MEDIUM
            else if (score >= 301 && score < 501) Difficulty.HARD
            else Difficulty.RIDICULOUS
    }
}
