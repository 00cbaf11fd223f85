package selrilix.activity

import android.app.Activity
import android.view.ViewGroup

class InitializeAction(
    private val holder: SelrilixActivityHelper,
    private val activity: Activity,
) {
    /**
     * Suspends for as long as the state flow keeps emitting, so the caller's coroutine scope
     * decides when recoloring stops.
     */
    suspend fun run() {
        // Recolors the whole view tree of the activity on every emission
        holder.selrilixProvider.stateFlow.collect {
            // Looked up on each emission rather than captured once, so every pass starts from the
            // current decor view.
            val view = activity.window.decorView as ViewGroup

            holder.selrilixColorUpdater.applyToTree(view)
        }
    }
}
