/*
 * Detaches a cast state observer by clearing its callback and removing it from the shared
 * CastContext.
 */
package player.ui2

import cast.CastStateObserver
import com.google.android.gms.cast.framework.CastContext

class CastStateListenerHandle(
    scope: k2.o_2,
    private val listener: CastStateObserver,
) : k2.p_2 {
    override fun a() {
        listener.callback = null
        CastContext.getSharedInstance()?.removeCastStateListener(listener)
    }
}
