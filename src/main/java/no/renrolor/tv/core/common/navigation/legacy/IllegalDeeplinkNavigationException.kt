/*
 * Navigation failure for a deeplink Uri; a null Uri prints as "null" in the message.
 */
package no.renrolor.tv.core.common.navigation.legacy

import android.net.Uri

class IllegalDeeplinkNavigationException(uri: Uri?) : NavigationException("Cannot navigate to: $uri")
