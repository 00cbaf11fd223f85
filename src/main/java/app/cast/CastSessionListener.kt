package app.cast

/** Cast session events forwarded by ChromecastPlayer to its sessionListeners. */
interface CastSessionListener {
    fun onError(e: Exception)
    fun onSessionStarted()
    fun onSessionResumed()
    fun onSessionEnded()
}
