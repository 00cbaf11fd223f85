package app.navigation2

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * An object with no state, so it serializes with no fields and only its serial name.
 */
@Serializable
public data object EpgNavigationModelPortable : NavigationModelPortable {
    
}
