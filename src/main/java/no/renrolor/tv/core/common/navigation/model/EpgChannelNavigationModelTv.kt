/*
 * Serializable TV navigation route carrying only the id of one channel.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class EpgChannelNavigationModelTv(
    val channelId: String,
) : NavigationModelTv {
    companion object
}
