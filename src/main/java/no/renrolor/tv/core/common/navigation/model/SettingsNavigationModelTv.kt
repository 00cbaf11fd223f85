/*
 * Serializable argument-free route object that implements only NavigationModelTv.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
internal data object SettingsNavigationModelTv : NavigationModelTv
