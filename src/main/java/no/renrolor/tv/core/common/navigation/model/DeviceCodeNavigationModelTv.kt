/*
 * A serializable TV navigation model holding the data for the device-code screen.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCodeNavigationModelTv(val deviceCodeScreenData: DeviceCodeScreenData) : NavigationModelTv
