package no.renrolor.tv.core.common

/**
 * The link itself; a missing link throws RequireNotNullException.
 */
fun SimpleLinkDto?.getOrThrow(): SimpleLinkDto = this ?: throw RequireNotNullException()
