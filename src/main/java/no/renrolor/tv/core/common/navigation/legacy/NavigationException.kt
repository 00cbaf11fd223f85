/*
 * Abstract base for every navigation exception here; each subclass supplies only the message text.
 */
package no.renrolor.tv.core.common.navigation.legacy

public abstract class NavigationException(message: String) : Exception(message)
