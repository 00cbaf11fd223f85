package app.navigation2

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * A data object has one instance, with value-based equals and toString.
 */
@Serializable
data object MyContentNavigationModelPortable : NavigationModelPortable
