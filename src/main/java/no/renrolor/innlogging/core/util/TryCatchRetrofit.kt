package no.renrolor.innlogging.core.util

import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

/**
 * Runs [resultContent]; an exception from it is logged with [message] and [exceptionHandler] gives the result
 * instead. Cancellation is passed on.
 */
suspend fun <T> tryCatchRetrofit(
    message: String,
    resultContent: suspend () -> T,
    exceptionHandler: suspend (Exception) -> T,
): T =
    try {
        resultContent()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.error(e, message)
        exceptionHandler(e)
    }

/**
 * As [tryCatchRetrofit] for blocks without a result: an exception is only logged.
 */
suspend fun tryCatchRetrofitUnit(message: String, resultContent: suspend () -> Unit) =
    tryCatchRetrofit(message, resultContent) { }
