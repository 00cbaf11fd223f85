/*
 * Serializable argument-free route object implementing both NavigationModelPortable and
 * NavigationModelTv.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
internal data object ChannelSelectorNavigationModel : NavigationModelPortable, NavigationModelTv
