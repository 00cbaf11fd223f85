package app.navigation2

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Serializable object route with no arguments, used on portable devices only.
 */
@Serializable
internal data object ChromecastControllerNavigationModelPortable : NavigationModelPortable
