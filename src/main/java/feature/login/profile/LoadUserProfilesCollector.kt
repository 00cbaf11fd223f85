/*
 * Turns a logged-in session into the profile screen's UI state, published through mutableUiState.
 * If the welcome message has not been shown and any child profile exists, it publishes
 * WelcomeMessage and stops. Otherwise it maps the profiles, picks menu buttons and a heading by
 * mode, publishes ProfilePicker, then stores the mapped list in previousProfilesContainer, where
 * the next call reads it as oldList.
 */
package feature.login.profile

import app.profile.data.Profile
import app.profile.data.SessionState
import app.profile.data.isChildContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal suspend fun UserProfilesViewModel.loadUserProfilesCollector(loggedIn: SessionState.LoggedIn) {
    // Edit mode is cleared with fewer than two profiles, before editMode feeds mapProfiles, the
    // buttons and the heading.
    if (loggedIn.allProfiles.size < 2) editMode = false

    // The welcome message is only shown while hasWelcomeMessageBeenShown() returns false; otherwise the
    // picker is built directly.
    if (!userProfilesStorage.hasWelcomeMessageBeenShown()) {
        val hasChildProfiles = loggedIn.allProfiles.filterIsInstance<Profile.Child>().isNotEmpty()
        if (hasChildProfiles) {
            // The early return below skips the later cold start clear, so it is cleared here as
            // well.
            if (screenData.isInStartupMode) profilePickerRepository.coldStart = false
            mutableUiState.value = UserProfilesUiState.WelcomeMessage
            return
        }
    }

    val profileSelection = loggedIn.allProfiles.mapProfiles(
        activeProfileId = loggedIn.activeProfile.profileId,
        oldList = previousProfilesContainer.profiles,
        isInEditProfileMode = editMode,
        allowProfileSwitch = screenData.isInStartupMode,
    )
    val currentState = mutableUiState.value
    val uiMenuActions: ImmutableList<UserProfileActionButton> = if (screenData.isInStartupMode) {
        persistentListOf()
    } else if (editMode) {
        persistentListOf(UserProfileActionButton.CANCEL_EDIT_PROFILE)
    } else {
        buildList {
            add(UserProfileActionButton.ADD_PROFILE)
            add(UserProfileActionButton.EDIT_PROFILE)
            add(UserProfileActionButton.SETTINGS)
        }.toImmutableList()
    }

    if (screenData.isInStartupMode) {
        profilePickerRepository.coldStart = false
    }

    // True only when the previous state was WelcomeMessage and EDIT_PROFILE is offered, which
    // happens only outside startup and edit mode.
    val showEditButtons = currentState == UserProfilesUiState.WelcomeMessage && uiMenuActions.contains(UserProfileActionButton.EDIT_PROFILE)

    val title = when {
        editMode -> "Hvem vil du redigere?"
        screenData.profileLoggedOutText != null -> "Velg hvilken profil du vil fortsette å se med"
        // first() needs a non-empty selection at this point.
        profileSelection.size < 2 -> "Du er logget på som ${profileSelection.first().name}"
        screenData.isInStartupMode -> "Hvem skal se?"
        else -> "Hvem ser på?"
    }

    // indexOfFirst gives -1 when the active id is absent, so focus falls back to index 0.
    val selectedProfileIndex = loggedIn.allProfiles.indexOfFirst { it.profileId == loggedIn.activeProfile.profileId }.coerceAtLeast(0)
    // With 3 profiles the button reads "Rediger profiler"; with 1 it reads "Rediger profil".
    val editModeSuffix = if (profileSelection.size > 1) "er" else ""
    val uiData = ProfilesUiModel(
        profiles = profileSelection.toImmutableList(),
        heading = title,
        slideInButtons = previousProfilesContainer.profiles.isEmpty(),
        showAgeRestrictionTextBubbleFromWelcomeScreen = showEditButtons,
        loggedOutSubHeadingText = screenData.profileLoggedOutText,
        initialFocusIndex = selectedProfileIndex,
        userProfileActionButtons = uiMenuActions,
        editProfileButtonText = "Rediger profil$editModeSuffix",
        isActiveProfileSuperBranding = loggedIn.activeProfile.isChildContent,
    )
    // The state is published before storage is updated, so slideInButtons reflects the previous
    // stored list.
    mutableUiState.value = UserProfilesUiState.ProfilePicker(uiData)
    previousProfilesContainer.profiles = profileSelection
}
