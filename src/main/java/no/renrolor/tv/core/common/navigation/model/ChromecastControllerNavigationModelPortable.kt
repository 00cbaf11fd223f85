/*
 * Serializable route object with no arguments, implementing only NavigationModelPortable.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
internal data object ChromecastControllerNavigationModelPortable : NavigationModelPortable
