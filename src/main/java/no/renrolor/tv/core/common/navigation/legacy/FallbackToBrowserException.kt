/*
 * Navigation failure that exposes the unreachable Uri; the class is open, so subclasses may extend
 * it.
 */
package no.renrolor.tv.core.common.navigation.legacy

import android.net.Uri

open class FallbackToBrowserException(
    val uri: Uri,
) : NavigationException(" Cannot navigate to: $uri. Attempting to fallback to browser.")
