package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
data class OverlayUserProfilesNavigationModelTv(
    val screenData: UserProfilesScreenDataTv
): NavigationModelTv {
    /**
     * Register this map with the destination so the screen data argument can be encoded in the
     * route.
     */
    companion object {
        // Navigation argument type used to pass the screen data as JSON
        val typeMap = UserProfilesNavigationModelTv.typeMap
    }
}
