package app.errors

/**
 * The throwable as one line of text for an error screen: its class name and message.
 */
fun formatThrowable(throwable: Throwable): String = throwable.toString()
