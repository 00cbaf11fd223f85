package fragmentutil

import logging.Logger
import navigation.navigateTo
import app.common.NavigationModel
import app.navigation.legacy.R
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import no.renrolor.tv.core.common.logging.NonFatal

/**
 * Extension functions for Fragments.
 * These handle some common issues regarding navigation in an Android app.
 */

fun FragmentManager.runTransaction(block: (transaction: FragmentTransaction) -> Unit) {
    // Exceptions from beginTransaction or from block, including its commit, are logged instead of
    // thrown; block must commit, since nothing here does.
    try {
        val transaction = beginTransaction()
        block.invoke(transaction)
    } catch (e: Exception) {
        Logger.report(NonFatal("Fragment transaction failed. Is Activity closing down?", "", e))
    }
}

fun Fragment.clearAndNavigate(navigationModel: NavigationModel) {
    // Does nothing when the fragment is not attached to an activity.
    activity?.let { activity ->
        val containerView = activity.findViewById<ViewGroup>(R.id.activity_fragment_container)
        val fragmentManager = activity.supportFragmentManager
        // Remove background fragments
        if (fragmentManager.backStackEntryCount > 0) {
            // Pops the back stack immediately; this executes the transaction instantly.
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        try {
            val transaction = fragmentManager.beginTransaction()
            // Removes whichever fragment owns the container's first child view, without animation
            // and even after state is saved.
            transaction.setCustomAnimations(0, 0).remove(FragmentManager.findFragment<Fragment>((containerView!!.getChildAt(0)))).commitNowAllowingStateLoss()
        } catch (e: Exception) {
            // Failure here, for example when the container has no child or no owning fragment, is
            // logged and navigation still proceeds.
            try {
                Logger.report(NonFatal("Fragment transaction failed. Is Activity closing down?", "", e))
            } catch (e: IllegalStateException) {
                Logger.report(NonFatal("No Fragment was associated with the containerView", "", e))
            }
        }
        activity.navigateTo(navigationModel)
    }
}

/**
 * Pops the entry with stackId and everything above it; failures are logged, not thrown.
 */
fun FragmentManager.popBackStackImmediateSafe(stackId: Int) {
    try {
        popBackStackImmediate(stackId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } catch (e: Exception) {
        Logger.report(NonFatal("popBackStackImmediate failed. Is Activity closing down?", "", e))
    }
}

/**
 * Android TV's form of [clearAndNavigate]: the activity's whole back stack is popped before the
 * navigation, so back does not lead to the screens left behind (e.g. the login after it completed).
 */
fun Fragment.clearAndroidTvBackStackAndNavigate(navigationModel: NavigationModel) {
    activity?.let { activity ->
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediateSafe(fragmentManager.getBackStackEntryAt(0).id)
        }
        activity.navigateTo(navigationModel)
    }
}
