package app.navigation2

import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

/**
 * Serializable object route shared by both portable and TV navigation graphs.
 */
@Serializable
internal data object ChannelSelectorNavigationModel : NavigationModelPortable, NavigationModelTv
