/*
 * Field-free serializable singleton, another NavigationModelTv target encoded by its name alone.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
public data object LoginProfilePickerPromotionAtLaunchNavigationModelTv : NavigationModelTv {
    
}
