/*
 * Turns each session state into profile-picker UI state on the owning view model. A logged-in
 * session is mapped to profile items, arranged into rows with a column count and scale, and
 * published through the owner's mutable state. Other states publish the welcome or loading screen,
 * or change nothing.
 */
package app.onboarding.ui

import feature.login.profile.Profile as ProfileItem
import feature.login.profile.mapProfiles
import app.profile.data.SessionState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.ceil

class IdentityListener : suspend (SessionState) -> Unit {
    private val owner: UserProfilesViewModel

    constructor(owner: UserProfilesViewModel) {
        this.owner = owner
    }

    override suspend fun invoke(state: SessionState) {
        when (state) {
            // Pending leaves the current UI state unchanged.
            SessionState.Pending -> return
            is SessionState.LoggedIn -> {
                // Until the welcome message has been shown, the grid is skipped and the welcome
                // screen is published instead.
                if (owner.userProfilesStorage.hasWelcomeMessageBeenShown()) {
                    val profiles = state.allProfiles.mapProfiles(state.activeProfile.profileId, owner.currentProfiles, false, owner.isWelcomeFlow)
                    // Storing the mapped list lets the next session update pass it back into
                    // mapProfiles.
                    owner.currentProfiles = profiles
                    val rowLength = ceil(profiles.size / 2.0f).toInt()
                    val addAllowed = owner.canAddProfiles()
                    // Splitting needs adding to be allowed, the tracker to return true, and more
                    // than three profiles. For example, 5 profiles give rowLength ceil(2.5) = 3,
                    // so rows of 3 and 2 with 3 columns.
                    val splitInRows = addAllowed && owner.sessionTracker() && profiles.size > 3
                    var columns = 3
                    if (splitInRows) {
                        columns = rowLength
                    } else if (profiles.size == 2 || profiles.size == 4) {
                        columns = 2
                    }
                    val rows: ImmutableList<ImmutableList<ProfileItem>> = if (splitInRows) {
                        persistentListOf<ImmutableList<ProfileItem>>().mutate { builder ->
                            for (chunk in profiles.chunked(rowLength)) {
                                builder.add(chunk.toImmutableList())
                            }
                        }
                    } else if (owner.canAddProfiles()) {
                        // When adding is allowed but no split applies, all profiles stay on a
                        // single row.
                        persistentListOf(profiles.toImmutableList())
                    } else {
                        // Otherwise rows are cut by the column count, so 4 profiles with 2 columns
                        // become two rows of two.
                        persistentListOf<ImmutableList<ProfileItem>>().mutate { builder ->
                            for (chunk in profiles.chunked(columns)) {
                                builder.add(chunk.toImmutableList())
                            }
                        }
                    }
                    if (owner.isWelcomeFlow) {
                        owner.profilePickerState.initialized = true
                    }
                    // row holding the current profile, or -1
                    val focusedRow = rows.indexOfFirst { row -> row.any { it.displayAsActiveIdentity } }
                    // Two or four profiles render at 0.7 scale, and any other count at 0.9.
                    val scale = if (profiles.size != 2 && profiles.size != 4) 0.9f else 0.7f
                    owner.mutableUiState.value = ProfileUiState.PickerState(ProfileGridUiModel(rows, focusedRow, columns, scale))
                } else {
                    if (owner.isWelcomeFlow) {
                        owner.profilePickerState.initialized = true
                    }
                    owner.mutableUiState.value = ProfileUiState.WelcomeState
                }
            }
            // Sign-out publishes the loading state rather than leaving the old picker visible.
            SessionState.SignedOut -> {
                owner.mutableUiState.value = ProfileUiState.LoadingState
                return
            }
        }
    }
}
