/*
 * Exception whose message is key and params joined by one space, e.g. "k p".
 */
package no.renrolor.tv.core.common.logging

class NonFatal(
    val key: String,
    val params: String = "",
    override val cause: Throwable? = null,
) : IllegalStateException("$key $params", cause)
