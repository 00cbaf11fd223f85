package app.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

/**
 * Launches a coroutine within the [lifecycleOwner]'s viewModelScope, delegating error handling to
 * [launchWithErrorHandling].
 */
fun <T> launchInLifecycle(
    lifecycleOwner: ViewModel,
    dispatcher: CoroutineDispatcher,
    coroutineExceptionHandler: ((Throwable) -> Unit)?,
    block: suspend CoroutineScope.() -> T
): Job = lifecycleOwner.viewModelScope.launchWithErrorHandling(coroutineExceptionHandler, dispatcher, block)

/** Conveniently handles coroutine launch context setup, including custom exception handling. */
fun <T> CoroutineScope.launchWithErrorHandling(
    onError: ((Throwable) -> Unit)?,
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> T
): Job {
    // A fresh handler is built per launch so each job carries its own onError callback.
    val contextExceptionHandler = GlobalCoroutineExceptionHandler(this).apply {
        this.handler = onError
    }
    // The handler is not added to the launch context; errors reach it only through the catch
    // blocks below.
    return launch(dispatcher) {
        // Timeouts and other exceptions are reported; plain cancellation is propagated.
        try {
            block()
        } catch (e: TimeoutCancellationException) {
            // Must be caught before CancellationException, since a timeout is a subclass and would
            // otherwise be rethrown silently.
            contextExceptionHandler.handleException(contextExceptionHandler, e)
        } catch (e: CancellationException) {
            // Rethrowing keeps structured cancellation working; swallowing it would let a
            // cancelled job finish as if it had completed normally.
            throw e
        } catch (e: Exception) {
            // Errors (Throwable that are not Exception) are not caught here and propagate to the
            // scope.
            contextExceptionHandler.handleException(contextExceptionHandler, e)
        }
    }
}

/** Operates [block] on [Dispatchers.IO] with error handling. */
fun <T> CoroutineScope.launchOnIo(
    onError: ((Throwable) -> Unit)?,
    block: suspend CoroutineScope.() -> T
): Job = launchWithErrorHandling(onError, Dispatchers.IO, block)

/** Operates [block] on the Android main/UI dispatcher within the lifecycle scope. */
fun <T> LifecycleOwner.launchInLifecycleMain(
    onError: ((Throwable) -> Unit)?,
    block: suspend CoroutineScope.() -> T
): Job = lifecycleScope.launchWithErrorHandling(onError, Dispatchers.Main, block)

/** Operates [block] on [Dispatchers.IO] within the lifecycle scope. */
fun LifecycleOwner.launchInLifecycleWithDispatcher(
    onError: ((Throwable) -> Unit)?,
    block: suspend CoroutineScope.() -> Unit
) {
    // Despite the name, this always runs on Dispatchers.IO and drops the returned Job.
    lifecycleScope.launchWithErrorHandling(onError, Dispatchers.IO, block)
}

/**
 * Launches [block] in the [ViewModel]'s scope on the main dispatcher with the same error handling
 * as [launchWithErrorHandling]; the returned Job lets the caller cancel an earlier launch.
 */
fun ViewModel.launchInLifecycleWithDispatcher(
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchWithErrorHandling(onError, Dispatchers.Main, block)
