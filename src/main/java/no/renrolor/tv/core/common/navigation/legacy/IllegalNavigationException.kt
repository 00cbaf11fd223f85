/*
 * Public navigation failure that passes the caller's message straight to NavigationException.
 */
package no.renrolor.tv.core.common.navigation.legacy

public class IllegalNavigationException(message: String) : NavigationException(message)
