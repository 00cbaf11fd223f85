/*
 * Settings destinations as data-free serializable objects, each usable as both a mobile and a TV
 * screen request.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

/**
 * Being sealed, an exhaustive when over it can name all six objects and need no else branch.
 */
@Serializable
sealed interface SettingsNavigationRequest : ScreenRequestMobile, ScreenRequestTv {
    @Serializable
    object Main : SettingsNavigationRequest

    @Serializable
    object InAppUpdates : SettingsNavigationRequest

    @Serializable
    object DebugFlags : SettingsNavigationRequest

    @Serializable
    object FeatureFlags : SettingsNavigationRequest

    @Serializable
    object TordaDex : SettingsNavigationRequest

    @Serializable
    object StreamListNavigationRequest : SettingsNavigationRequest
}
