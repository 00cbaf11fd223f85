package app.common

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Keeps a [WeakReference] to the currently bound [FragmentActivity], readable through [activityRef],
 * and registers a [LifecycleOneShotObserver] on each bound activity.
 * Also holds the app-wide [defaults].
 */
object ActivityRegistry {
    val activityRef: WeakActivityProvider = WeakActivityProvider()
    val defaults = org.koin.core.module.Module(false).also(defaultFeatureRegistry)
    fun bindActivity(activity: FragmentActivity) {
        this.activityRef.reference = WeakReference(activity)
        // This clears only if this activity is still the bound one, so an older activity's
        // observer cannot drop a newer binding.
        val clearAction = { if (activityRef() === activity) activityRef.reference = null }
        activity.lifecycle.addObserver(LifecycleOneShotObserver(clearAction, activity))
    }
}
