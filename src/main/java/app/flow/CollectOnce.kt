package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Waits in a new coroutine of [scope] for the first value of this flow and runs [block] once with
 * that value as receiver.
 */
fun <T> Flow<T>.collectOnce(scope: CoroutineScope, block: suspend T.() -> Unit): Job =
    scope.launch { first().block() }
