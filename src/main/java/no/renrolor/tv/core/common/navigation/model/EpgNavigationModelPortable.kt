/*
 * Serializable singleton navigation target with no data, typed as NavigationModelPortable.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
public data object EpgNavigationModelPortable : NavigationModelPortable {
    
}
