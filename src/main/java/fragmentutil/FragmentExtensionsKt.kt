/*
 * Extension helpers that remove a fragment, guard view work against late exceptions and collect
 * flows tied to the view lifecycle. Both destroy functions call isTopOfBackStack to choose between
 * popping the parent manager's back stack and committing a remove through runTransaction.
 * isTopOfBackStack compares the last entry's name with simpleNameOf, so popping happens only for
 * entries added under the class's simple name. Flow collectors run in the view lifecycle scope and
 * restart each time the lifecycle reaches the given state.
 */
package fragmentutil

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal

/**
 * Extension functions for Fragments.
 * These handle some common issues regarding fragments in an Android app.
 */

fun Fragment.simpleNameOf(): String {
    return this::class.java.simpleName
}

fun Fragment.destroyFragment() {
    try {
        if (isTopOfBackStack()) {
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.runTransaction { transaction ->
                transaction.remove(this).commit()
            }
        }
    } catch (e: Exception) {
        Logger.log(e, "Unable to destroy ${javaClass.simpleName}")
    }
}

fun Fragment.destroyFragmentImmediate() {
    try {
        if (isTopOfBackStack()) {
            // The immediate variant does its work synchronously, using popBackStackImmediate or
            // commitNow.
            parentFragmentManager.popBackStackImmediate()
        } else {
            parentFragmentManager.runTransaction { transaction ->
                transaction.remove(this).commitNow()
            }
        }
    } catch (e: Exception) {
        Logger.log(e, "Unable to destroy ${javaClass.simpleName}")
    }
}

/**
 * Only IllegalStateException and IllegalArgumentException are reported as nonfatal; any other
 * exception still propagates.
 */
fun Fragment.runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: IllegalStateException) {
        Logger.report(NonFatal("Caught tampering with the binding after view is destroyed", simpleNameOf(), e))
    } catch (e: IllegalArgumentException) {
        Logger.report(NonFatal("Caught tampering with the binding after view is destroyed", simpleNameOf(), e))
    }
}

fun Fragment.isTopOfBackStack(): Boolean {
    with(parentFragmentManager) {
        // An empty back stack gives null, so the result is false.
        val entry = if (backStackEntryCount == 0) null else getBackStackEntryAt(backStackEntryCount - 1)

        return entry?.name == simpleNameOf()
    }
}

fun <T> Fragment.collectFlow(flow: Flow<T?>, state: Lifecycle.State, block: (T) -> Unit) = viewLifecycleOwner.lifecycleScope.launch {
    // Nulls are dropped before block runs; collection is cancelled below state and relaunched when
    // the lifecycle returns.
    repeatOnLifecycle(state) { flow.filterNotNull().onEach { block(it) }.launchIn(this) }
}

fun <T> Fragment.collectWhenStarted(flow: Flow<T?>, block: (T) -> Unit) = collectFlow(flow, Lifecycle.State.STARTED, block)

fun <T> Fragment.onEach(flow: Flow<T>, block: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Unlike collectFlow, nulls reach block, and block may suspend.
            flow.onEach {
                block(it)
            }.launchIn(this)
        }
    }
}
