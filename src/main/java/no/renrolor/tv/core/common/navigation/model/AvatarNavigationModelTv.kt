/*
 * Serializable route that carries the avatar screen's data as one value.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class AvatarNavigationModelTv(
    val avatarScreenData: AvatarScreenData,
) : NavigationModelTv
