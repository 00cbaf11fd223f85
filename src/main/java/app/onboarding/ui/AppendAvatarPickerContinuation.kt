/*
 * Holds a navigation model and an avatar flag until a login repository and profile data source are
 * supplied, then hands all four to ProfileModelHelper.appendAvatarPickerNavigationModel.
 */
package app.onboarding.ui

import app.login4.LoginRepository
import app.profile.data.ProfileDataSource
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class AppendAvatarPickerContinuation(
    private val navModel: NavigationModelPortable,
    private val includeAvatar: Boolean
) : suspend (LoginRepository, ProfileDataSource) -> NavigationModelPortable {
    override suspend fun invoke(
        loginRepository: LoginRepository,
        profileDataSource: ProfileDataSource
    ): NavigationModelPortable {
        // The result is either navModel itself or an avatar model that wraps it.
        return ProfileModelHelper.appendAvatarPickerNavigationModel(
            loginRepository,
            profileDataSource,
            navModel,
            includeAvatar
        )
    }
}
