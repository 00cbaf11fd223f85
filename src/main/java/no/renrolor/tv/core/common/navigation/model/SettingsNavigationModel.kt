/*
 * Settings destinations as serializable singleton routes that implement both the portable and the
 * TV model interfaces, kept internal to this module.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
internal sealed interface SettingsNavigationModel : NavigationModelPortable, NavigationModelTv {
    @Serializable
    data object Main : SettingsNavigationModel
    @Serializable
    data object FeatureFlags : SettingsNavigationModel
    @Serializable
    data object TordaDex : SettingsNavigationModel
    @Serializable
    data object DebugFlags : SettingsNavigationModel
    @Serializable
    data object StreamList : SettingsNavigationModel
    @Serializable
    data object InAppUpdates : SettingsNavigationModel
}
