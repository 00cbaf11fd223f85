/*
 * Navigation failure whose message the caller writes in full; it adds no fields of its own.
 */
package no.renrolor.tv.core.common.navigation.legacy

public class IllegalSchemeNavigationException(message: String) : NavigationException(message)
