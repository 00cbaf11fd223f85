/*
 * Runs a given action when the observed lifecycle reaches destroy, then removes itself from the
 * activity's lifecycle so it fires at most once.
 */
package no.renrolor.tv.core.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DoOnDestroyObserver(private val activity: FragmentActivity, private val onDestroyAction: () -> Unit) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyAction.invoke()
        activity.lifecycle.removeObserver(this)
    }
}
