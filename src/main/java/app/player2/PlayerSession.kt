/*
 * Holds an optional MediaSession, and release ignores any exception from releasing it, then clears
 * the reference, so later calls do nothing.
 */
package app.player2

import androidx.media3.session.MediaSession
import android.content.Context

class PlayerSession(val context: Context) {
    var session: MediaSession? = null

    fun release() {
        session?.let {
            try {
                // Unregister the session before releasing it
                it.release()
            } catch (e: Exception) {
            }
        }
        session = null
    }
}
