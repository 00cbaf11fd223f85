package app.vallelin.ui

import android.widget.TextView
import com.google.android.gms.internal.measurement.ResultReceiver
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import common.StateChecks
import events.EventInterceptor
import app.measurement.AppContext
import app.measurement.AppEligibility
import app.measurement.Scheduler

// Shared runnable: kind 0 updates the game score, kinds 1 and 2 act on the measurement service.
internal class DispatchRunnable : Runnable {
    /**
     * Selects the branch in run(). 0 updates the score, 1 sets the event interceptor, and any
     * other value reports the collection flag.
     */
    private val kind: Int
    private val target: Any?
    private val owner: Any

    internal constructor(
        gameView: GameView,
        scoreText: TextView?,
    ) {
        kind = 0
        target = scoreText
        owner = gameView
    }

    internal constructor(
        appMeasurementDynamiteService: AppMeasurementDynamiteService,
        target: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        owner = appMeasurementDynamiteService
    }

    public override fun run() {
        // For kind 0 to be reached, owner must be a GameView and target a TextView. Both
        // constructors guarantee this.
        if (kind != 0) {
            if (kind != 1) {
                val appMeasurementDynamiteService: AppMeasurementDynamiteService =
                    owner as AppMeasurementDynamiteService
                val eligibility: AppEligibility = appMeasurementDynamiteService.appContext.eligibility
                AppContext.requireCreated(eligibility)
                val appContext: AppContext = appMeasurementDynamiteService.appContext
                // A null collectionEnabled counts as disabled.
                val enabled: Boolean = appContext.collectionEnabled != null && appContext.collectionEnabled == true
                eligibility.sendBooleanResult(
                    target as ResultReceiver?,
                    enabled
                )
                return
            }
            val appMeasurementDynamiteService: AppMeasurementDynamiteService =
                owner as AppMeasurementDynamiteService
            val scheduler: Scheduler = appMeasurementDynamiteService.appContext.scheduler
            AppContext.requireInitialized(scheduler)
            val eventInterceptor: EventInterceptor? = target as EventInterceptor?
            scheduler.checkOnWorkerThread()
            scheduler.checkInitialized()
            val eventInterceptor4: EventInterceptor? = scheduler.eventInterceptor
            // The check only runs when the interceptor changes. Setting the same instance again
            // passes. A different one, null included, fails unless none is currently set.
            if (eventInterceptor !== eventInterceptor4) StateChecks.checkState(
                "EventInterceptor already set.",
                eventInterceptor4 == null
            )
            scheduler.eventInterceptor = eventInterceptor
            return
        }

        val gameView: GameView = owner as GameView
        // The text shows the score before this tick's increment.
        val dispatchRunnable: String = "POENGSUM: " + gameView.score
        (target as TextView).setText(dispatchRunnable)
        val score: Int = gameView.score + 1
        gameView.score = score
        // The new score picks the tier: up to 150 is EASY, 151 to 300 is MEDIUM, 301 to 500 is
        // HARD, and above 500 is INSANE. For example, 301 gives HARD.
        gameView.difficulty =
            if (score <= 150) Difficulty.EASY
            else if (score >= 151 && score < 301) Difficulty.MEDIUM
            else if (score >= 301 && score < 501) Difficulty.HARD
            else Difficulty.INSANE
    }
}
