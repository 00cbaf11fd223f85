/*
 * Serializable TV navigation route carrying the id of the profile to edit.
 */
package no.renrolor.tv.core.common.navigation.model

import kotlinx.serialization.Serializable

@Serializable
class EditProfileNavigationModelTv(
    val profileId: String,
) : NavigationModelTv {
    companion object
}
