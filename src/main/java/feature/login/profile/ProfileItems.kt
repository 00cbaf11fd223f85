/*
 * Converts domain profiles into UI profiles, carrying animation state over from the previously
 * shown list by matching profile IDs. Profiles missing from a non-empty old list get staggered
 * new-profile animations, while an empty old list turns animation off for all. Adults and children
 * get their own display and accessibility text, and profiles of any other subtype are dropped.
 */
package feature.login.profile

import app.common.toAccessibilityFriendlyName
import app.profile.data.Profile as UserProfile

/**
 * Maps a list of [UserProfile] data objects to [Profile] UI models.
 * Handles state restoration (animation flags) and computes accessibility text.
 */
fun List<UserProfile>.mapProfiles(
    activeProfileId: String,
    oldList: List<Profile>,
    isInEditProfileMode: Boolean,
    allowProfileSwitch: Boolean,
): ArrayList<Profile> {
    val profileUIList = arrayListOf<Profile>()
    // Stagger offset that grows only for newly added profiles, so three new profiles get delays of
    // 300, 600 and 900 ms in list order.
    var lastDelay = 0L

    forEach { profile ->
        val corresponding = oldList.firstOrNull { it.profile.profileId == profile.profileId }

        val animationState = when {
            // An empty old list is treated as a first display, so no profile animates even though
            // none can be matched.
            oldList.isEmpty() -> ProfileAnimationState.NoAnimation
            corresponding != null -> corresponding.animationState
            else -> {
                lastDelay += 300
                ProfileAnimationState.NewProfileAnimation(delay = lastDelay)
            }
        }

        val uiProfile = when (profile) {
            is UserProfile.Adult -> {
                // size is the whole input list, children included, so email is hidden once there
                // are two or more profiles unless in edit mode.
                val showEmail = size < 2 || isInEditProfileMode
                val email = if (showEmail) profile.email else null
                // Only true when switching is not allowed and this is the active profile.
                val isSelectable = !allowProfileSwitch && profile.profileId == activeProfileId
                val shortName = profile.shortName
                val displayName = profile.name

                val accessibilityText = buildString {
                    append(displayName.toAccessibilityFriendlyName())
                    if (email != null) {
                        append(", e-post: $email")
                    }
                }

                Profile.Adult(
                    profile = profile,
                    displayLetter = shortName,
                    name = displayName,
                    displayAsActiveIdentity = isSelectable,
                    contentDescription = accessibilityText,
                    animationState = animationState,
                    isInEditProfileMode = isInEditProfileMode,
                    email = email,
                )
            }
            is UserProfile.Child -> {
                val oldProfile = corresponding?.profile

                // A child already shown whose avatar ID changed restarts its animation with zero
                // delay; a new child, or one previously of another type, keeps the state chosen
                // above.
                val isAnimationActive = if (oldProfile is UserProfile.Child) {
                    oldProfile.avatar?.id != profile.avatar?.id
                } else {
                    false
                }

                val isSelectable = !allowProfileSwitch && profile.profileId == activeProfileId
                val displayName = profile.name
                val ageText = profile.age?.let { "$it år" }

                val accessibilityText = if (profile.age == null) {
                    displayName.toAccessibilityFriendlyName()
                } else {
                    "${displayName.toAccessibilityFriendlyName()}, ${profile.age} år"
                }

                val calculatedAnimationState = if (isAnimationActive) ProfileAnimationState.NewProfileAnimation(0) else animationState

                Profile.Child(
                    profile = profile,
                    name = displayName,
                    age = ageText,
                    displayAsActiveIdentity = isSelectable,
                    contentDescription = accessibilityText,
                    animationState = calculatedAnimationState,
                    isInEditProfileMode = isInEditProfileMode,
                    ageRestriction = profile.ageLimit,
                )
            }
            else -> null
        }

        if (uiProfile != null) {
            profileUIList.add(uiProfile)
        }
    }

    return profileUIList
}
