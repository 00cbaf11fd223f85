package app.profile.data

val SessionState.activeProfile: ActiveProfile?
    get() = when (this) {
        SessionState.Pending -> null
        is SessionState.LoggedIn -> activeProfile
        SessionState.SignedOut -> null
    }

/**
 * Counts only Profile.Adult entries; the active profile counts only if it also appears in
 * allProfiles.
 */
val SessionState.adultCount: Int
    get() = when (this) {
        SessionState.Pending -> 0
        is SessionState.LoggedIn -> allProfiles.count { it is Profile.Adult }
        SessionState.SignedOut -> 0
    }

/**
 * True only for Profile.Child entries in allProfiles; the active profile type is ignored.
 */
val SessionState.hasChildProfiles: Boolean
    get() = when (this) {
        SessionState.Pending -> false
        is SessionState.LoggedIn -> allProfiles.filterIsInstance<Profile.Child>().isNotEmpty()
        SessionState.SignedOut -> false
    }

// Decided by the profile's content group, not by its profile type.
val ActiveProfile.isChildContent: Boolean
    get() = contentGroup !is ContentGroup.Adults && contentGroup is ContentGroup.Children

/**
 * Uses content group, so an ActiveAdult in the children group counts as a child and an Unknown
 * group never does.
 */
val SessionState.isChild: Boolean
    get() = when (this) {
        SessionState.Pending -> false
        is SessionState.LoggedIn -> activeProfile.isChildContent
        SessionState.SignedOut -> false
    }

/**
 * One profile alone gives false.
 */
val SessionState.hasMultipleProfiles: Boolean
    get() = when (this) {
        SessionState.Pending -> false
        is SessionState.LoggedIn -> allProfiles.size > 1
        SessionState.SignedOut -> false
    }

val SessionState.isLoggedIn get() = this is SessionState.LoggedIn

/**
 * Only an active child can show a placeholder; adults always give false. A null avatar counts the
 * same as the "placeholder" id.
 */
val SessionState.hasPlaceholderAvatar: Boolean
    get() = when (this) {
        SessionState.Pending -> false
        is SessionState.LoggedIn -> this.activeProfile is ActiveProfile.ActiveChild &&
                (this.activeProfile.avatar == null || this.activeProfile.avatar.id == "placeholder")

        SessionState.SignedOut -> false
    }

/**
 * True for a logged-in session that allows the profile picker; Pending and SignedOut give false.
 */
fun isLoggedInAsValidProfile(session: SessionState): Boolean =
    session is SessionState.LoggedIn && session.showProfilePicker

/** Whether the session (null before one is known) is a child profile's; the front page's header shows its heart. */
fun isChildSession(session: SessionState?): Boolean = session?.isChild == true
