package app.series.ui

import callback.Callback

/** Callback that does nothing. */
class EmptyCallback : Callback {

    /**
     * Calls have no effect, so this can be passed wherever a Callback is required.
     */
    override fun call() = Unit
}
