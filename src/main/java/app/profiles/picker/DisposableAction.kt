// The launcher holder of activity-compose is internal to that library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profiles.picker

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.compose.runtime.DisposableEffectResult
import tv.tabmenu.TabMenuState

/**
 * kind 0 tells a TabMenuState that its menu was disposed; any other value unregisters an activity result launcher, and
 * target must match kind or the cast throws ClassCastException.
 */
class DisposableAction(
    private val kind: Int,
    private val target: Any,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (target as TabMenuState).onTabMenuDisposed()
            else -> {
                val launcher = (target as ActivityResultLauncherHolder<*>).launcher
                // A holder whose launcher was never set makes dispose throw instead of failing
                // silently.
                launcher?.unregister() ?: throw IllegalStateException("Launcher has not been initialized")
            }
        }
    }
}
