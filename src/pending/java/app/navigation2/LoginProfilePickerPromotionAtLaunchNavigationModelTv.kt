package app.navigation2

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

/**
 * An object with no state. Its name also appears as a string in the serializer list, so renaming
 * it means updating that string too.
 */
@Serializable
public data object LoginProfilePickerPromotionAtLaunchNavigationModelTv : NavigationModelTv {
    
}
