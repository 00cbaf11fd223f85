package player.ui2

import cast.CastStateObserver
import com.google.android.gms.cast.framework.CastContext
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

class CastStateListenerHandle(
    scope: LifecycleStartStopEffectScope,
    private val listener: CastStateObserver,
) : LifecycleStopOrDisposeEffectResult {
    /**
     * The callback is cleared before the listener is removed from the shared cast context, so
     * nothing reaches it afterwards.
     */
    override fun runStopOrDisposeEffect() {
        listener.callback = null
        CastContext.getSharedInstance()?.removeCastStateListener(listener)
    }
}
