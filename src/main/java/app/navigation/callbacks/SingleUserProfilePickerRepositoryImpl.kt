/*
 * Decides at startup whether to show the single-user profile picker. The feature flag, the
 * session's shape and the debug flags gate it first. The active profile must then carry a known
 * variant, and a stored count must hit the schedule.
 */
package app.navigation.callbacks

import app.login4.LoginRepository
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.profile.data.activeProfile
import app.profile.data.adultCount
import app.profile.data.hasChildProfiles
import app.profile.data.isLoggedIn
import feature.contract.ContentDataSource
import profilepicker.SingleUserProfilePickerRepository

class SingleUserProfilePickerRepositoryImpl(
        val loginRepository: LoginRepository,
        val velviBexStorage: ContentDataSource,
        val featureFlags: FeatureFlagProvider,
        val debugFlags: DebugFlags
) : SingleUserProfilePickerRepository {
    // Counts at which the picker is shown; past the last one, every 30th count.
    val delaySchedule = longArrayOf(1L, 2L, 5L, 10L, 20L, 30L, 40L, 50L)

    override suspend fun execute(): Boolean {
        if (!featureFlags.isEnabled(FeatureFlagKey.SINGLE_USER_PROFILE_PICKER)) return false

        if (!loginRepository.session.isLoggedIn || loginRepository.session.hasChildProfiles || loginRepository.sessionFlow.value.adultCount > 1) return false

        // NEVER is checked before ALWAYS, so it wins when both debug flags are set.
        if (debugFlags.isEnabled(DebugFlag.NEVER_SHOW_STARTUP_PROMOTIONS)) return false
        if (debugFlags.isEnabled(DebugFlag.ALWAYS_SHOW_SINGLE_USER_PROFILE_PICKER)) return true

        val currentProfile = loginRepository.session.activeProfile

        val variant = DeviceCodeLoginFrom.findVariant(currentProfile?.tags)

        if (variant == null) return false

        val pageNumber = velviBexStorage.fetchPage()
        // E.g. count 5 is listed; 60 is past 50 and divisible by 30; 45 and 55 are not shown.
        val shouldShow =
                pageNumber in delaySchedule || (pageNumber > delaySchedule.last() && pageNumber % 30 == 0L)

        // Reached whenever the schedule is checked, whether the result is true or false.
        velviBexStorage.fetchFiltered(false)
        return shouldShow
    }
}
