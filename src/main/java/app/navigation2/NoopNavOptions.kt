/*
 * Deep link builder block that sets nothing, leaving builder properties at their defaults.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

internal val NoopNavOptions: NavDeepLinkDslBuilder.() -> Unit = {}
