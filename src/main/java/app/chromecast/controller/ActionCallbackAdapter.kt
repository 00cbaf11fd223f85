/*
 * Calls the stored action whenever Compose disposes this effect result, as the effect's cleanup.
 */
package app.chromecast.controller

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class ActionCallbackAdapter(owner: LifecycleResumePauseEffectScope, private val action: () -> Unit) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        action()
    }
}
