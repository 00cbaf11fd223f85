package app.onboarding.ui

/**
 * Error handler of the profile switch: maps the failure to an error UI model and shows it, as the
 * TV picker does (feature.login.profile.selectProfileErrorCollector).
 */
class UserProfilesCallback(
    private val kind: Int,
    private val owner: UserProfilesViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.showError(owner.errorUiModelMapper.toErrorUiModel(error))
    }
}
