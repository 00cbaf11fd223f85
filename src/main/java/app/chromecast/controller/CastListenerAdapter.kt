package app.chromecast.controller

import app.cast.CastSessionListener

/** Adapter that calls [onSessionEnded] when the cast listener reports it. */
internal class CastListenerAdapter(
    private val onSessionEnded: () -> Unit
) : CastSessionListener {
    /**
     * Errors do not close the screen; only a session end calls back.
     */
    override fun onError(e: Exception) { /* error – ignore */ }
    override fun onSessionStarted() {}
    override fun onSessionResumed() {}
    /**
     * Forwards only session end, which the screen uses to close itself.
     */
    override fun onSessionEnded() {
        onSessionEnded.invoke()
    }
}
