package common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects flow while this owner is at least STARTED; collection stops below it and restarts each
 * time STARTED is reached again.
 */
fun <T> LifecycleOwner.collectFlowWhenStarted(flow: Flow<T>, block: (T) -> Any?) = lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { block(it) }
    }
}
