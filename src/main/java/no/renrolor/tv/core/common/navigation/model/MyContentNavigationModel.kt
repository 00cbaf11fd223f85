/*
 * Declares a serializable singleton that implements NavigationModelPortable.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data object MyContentNavigationModelPortable : NavigationModelPortable
