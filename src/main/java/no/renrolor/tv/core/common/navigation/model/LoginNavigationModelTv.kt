/*
 * Serializable singleton navigation target with no fields, typed as NavigationModelTv.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
public data object LoginNavigationModelTv : NavigationModelTv {
    
}
