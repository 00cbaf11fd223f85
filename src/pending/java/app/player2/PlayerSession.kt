package app.player2

import I3.q_2
import android.content.Context

class PlayerSession(val context: Context) {
    private var player: q_2? = null

    /**
     * Safe to call repeatedly; exceptions during teardown are swallowed and the reference is
     * always cleared.
     */
    fun release() {
        player?.let {
            try {
                // Unregister the session before releasing it
                synchronized(q_2.b) {
                    q_2.c.remove(it.a.i)
                }
                it.a.q()
            } catch (e: Exception) {
            }
        }
        player = null
    }
}
