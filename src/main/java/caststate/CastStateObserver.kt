package caststate

import app.cast.CastSessionListener
import app.common.NavigationModel
import no.renrolor.tv.library.chromecast.ChromecastPlayer

/** A cast session that started or resumed while a player was observing; [navigationTarget] is where the phone goes then (null: the player closes). */
class CastSessionStart(val navigationTarget: NavigationModel?)

/**
 * Tells the player screen when a cast session starts or resumes (the Chromecast player's session
 * events), so that what plays here moves to the receiver.
 */
class CastStateObserver(private val chromecastPlayer: ChromecastPlayer) {
    private var listener: CastSessionListener? = null

    fun startObserving(onCastSession: (CastSessionStart) -> Unit) {
        stopObserving()
        val sessionListener = object : CastSessionListener {
            override fun onError(e: Exception) = Unit
            override fun onSessionStarted() = onCastSession(CastSessionStart(null))
            override fun onSessionResumed() = onCastSession(CastSessionStart(null))
            override fun onSessionEnded() = Unit
        }
        listener = sessionListener
        chromecastPlayer.sessionListeners.add(sessionListener)
    }

    fun stopObserving() {
        listener?.let { chromecastPlayer.sessionListeners.remove(it) }
        listener = null
    }
}
