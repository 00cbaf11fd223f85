/*
 * A parcelable legacy model for the profile editor that converts to the Compose TV route for the
 * same profile.
 */
package app.navigation.legacy

import app.common.NavigationModel
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv

/**
 * Opens the profile editor for [profileId].
 */
@Parcelize
class EditProfileNavigationModel(
    val profileId: String,
    override val navigationType: NavigationType = NavigationType.EDIT_PROFILE,
) : NavigationModel(navigationType) {

    /**
     * Only profileId is passed on.
     */
    override fun createTvNavigationModel() = EditProfileNavigationModelTv(profileId)
}
