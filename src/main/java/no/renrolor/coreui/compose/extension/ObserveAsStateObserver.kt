/*
 * Mirrors each lifecycle event into a Compose state as the state that event leads to.
 */
package no.renrolor.coreui.compose.extension

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserveAsStateObserver(private val state: MutableState<Lifecycle.State>) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // For example, ON_START stores STARTED.
        state.value = event.targetState
    }
}
