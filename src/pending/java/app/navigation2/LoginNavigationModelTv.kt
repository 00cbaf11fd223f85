package app.navigation2

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

/**
 * An object with no state. Its serial name must match the ObjectSerializer entry in
 * NavigationSerializerSupplier.
 */
@Serializable
public data object LoginNavigationModelTv : NavigationModelTv {
    
}
