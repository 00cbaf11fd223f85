package app.common

import logging.reportNonFatal
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/** Ensures that any [Throwable] caught by the coroutine's global exception handler is reported. */
class GlobalCoroutineExceptionHandler(
    val sourceClass: CoroutineScope
) : AbstractCoroutineContextElement(key = CoroutineExceptionHandler), CoroutineExceptionHandler {

    /** Optionally runs with the exception as an argument if an exception is encountered. */
    var handler: (Throwable.() -> Unit)? = null

    /**
     * Reporting happens first, so a failing handler cannot stop the failure being reported.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        reportNonFatal(
            "Coroutine failed from: ${sourceClass::class.simpleName}",
            "",
            exception
        )
        // Receives the exception as receiver and argument; null means report only.
        handler?.invoke(exception)
    }
}
