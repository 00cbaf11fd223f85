package settings

import app.profile.data.ActiveProfile
import app.profile.data.ProfileStore
import app.profile.data.activeProfile

/**
 * The settings the headliners are fetched with: the active profile (its content group and age),
 * or null when no one is signed in.
 */
class SettingsProvider(private val profileStore: ProfileStore) {
    fun currentSettings(): ActiveProfile? = profileStore.session.activeProfile
}
