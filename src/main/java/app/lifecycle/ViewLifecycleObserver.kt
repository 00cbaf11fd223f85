/*
 * Observes a view lifecycle and drops the delegate's cached binding when that lifecycle is
 * destroyed.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(private val binding: FragmentViewBindingProperty<*>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        binding.clearBinding()
    }
}
