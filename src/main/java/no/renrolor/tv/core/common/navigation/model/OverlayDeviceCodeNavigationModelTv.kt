/*
 * Serializable navigation destination carrying DeviceCodeScreenData, which must itself be
 * serializable for this to compile.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayDeviceCodeNavigationModelTv(
    val deviceCodeScreenData: DeviceCodeScreenData
): NavigationModelTv
