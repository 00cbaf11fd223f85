package app.navigation.callbacks

import app.login4.LoginRepository2
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.profile.data.countAdults
import app.profile.data.getActiveProfile
import app.profile.data.hasChildren
import app.profile.data.isLoggedIn
import callbacks.SuspendAction
import feature.contract.ContentDataSource

class SingleUserProfilePickerRepositoryImpl(
        val loginRepository: LoginRepository2,
        val velviBexStorage: ContentDataSource,
        val featureFlags: FeatureFlagProvider,
        val debugFlags: DebugFlags
) : SuspendAction {
    // Counts at which the picker is shown; past the last one, every 30th count.
    val delaySchedule = longArrayOf(1L, 2L, 5L, 10L, 20L, 30L, 40L, 50L)

    override suspend fun execute(): Boolean {
        // Conditions run in order: feature flag, session shape, the never-show debug flag, the
        // always-show debug flag, then the experiment.
        if (!featureFlags.isEnabled(FeatureFlagKey.SINGLE_USER_PROFILE_PICKER)) return false

        // Only logged-in sessions with no children and at most one adult qualify.
        if (!loginRepository.getSession().isLoggedIn || loginRepository.getSession().hasChildren() || loginRepository.stateFlow.value.countAdults() > 1) return false

        if (debugFlags[DebugFlag.NEVER_SHOW_STARTUP_PROMOTIONS]) return false
        // This bypasses the experiment and schedule checks, and the count is not advanced.
        if (debugFlags[DebugFlag.ALWAYS_SHOW_SINGLE_USER_PROFILE_PICKER]) return true

        val currentProfile = loginRepository.getSession().getActiveProfile()

        val variant = VariantFinder.findVariant(DeviceCodeLoginFrom.EXPERIMENT, currentProfile?.experiments)

        // Profiles with no variant never see the picker, and their count is not advanced.
        if (variant == null) return false

        val pageNumber = velviBexStorage.fetchPage()
        val shouldShow =
                pageNumber in delaySchedule || (pageNumber > delaySchedule.last() && pageNumber % 30 == 0L)

        // This runs after the count is read, whether or not the picker is shown.
        velviBexStorage.fetchFiltered(false)
        return shouldShow
    }
}
