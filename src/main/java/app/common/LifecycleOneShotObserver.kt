package app.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [onAction] when the observed lifecycle is destroyed and then unregisters itself.
 */
class LifecycleOneShotObserver<T : FragmentActivity>(
    private val onAction: () -> Unit,
    private val activity: T,
) : DefaultLifecycleObserver {

    /**
     * Left empty; only destruction triggers the action.
     */
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    /**
     * The action runs before removal. The observer is removed from activity.lifecycle, which is
     * assumed to be the lifecycle it observes.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        onAction()
        activity.lifecycle.removeObserver(this)
    }
}
