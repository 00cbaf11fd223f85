package app.navigation2

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

/**
 * Serializable object route with no arguments, used on TV only.
 */
@Serializable
internal data object ConfirmLogoutNavigationModelTv : NavigationModelTv
