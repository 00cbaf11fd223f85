/*
 * Serializable navigation destination carrying AvatarScreenData, which must itself be serializable
 * for this to compile.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayAvatarNavigationModelTv(
    val avatarScreenData: AvatarScreenData
): NavigationModelTv
