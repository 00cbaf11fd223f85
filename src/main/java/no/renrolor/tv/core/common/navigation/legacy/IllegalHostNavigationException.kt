/*
 * Navigation failure with a message from the caller, visible only inside this module.
 */
package no.renrolor.tv.core.common.navigation.legacy

internal class IllegalHostNavigationException(
    message: String,
) : NavigationException(message)
