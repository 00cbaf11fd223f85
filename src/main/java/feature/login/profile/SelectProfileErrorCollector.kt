/*
 * Maps a failure to an error UI model for onProfilesLoaded.
 */
package feature.login.profile

import kotlin.Throwable

internal suspend fun UserProfilesViewModel.selectProfileErrorCollector(throwable: Throwable) {
    errorUiModelMapper.toErrorUiModel(throwable).let { onProfilesLoaded(it) }
}
