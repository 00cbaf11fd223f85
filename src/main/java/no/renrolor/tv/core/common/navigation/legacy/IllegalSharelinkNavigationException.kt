/*
 * Navigation failure that wraps the share link query string in single quotes; null prints as
 * 'null'.
 */
package no.renrolor.tv.core.common.navigation.legacy

public class IllegalSharelinkNavigationException(
    queryParams: String?,
) : NavigationException("Cannot navigate using queryparams: '$queryParams'")
