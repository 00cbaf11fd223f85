/*
 * Navigation failure that names the unrecognised share link type string in its message.
 */
package no.renrolor.tv.core.common.navigation.legacy

public class IllegalSharelinkTypeException(
    sharelinkType: String,
) : NavigationException("Unknown navigation type $sharelinkType from share link.")
