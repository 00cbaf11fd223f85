/*
 * Defines the UI model for a profile tile, with adult and child variants sharing name,
 * accessibility text, active-identity flag and animation state. The derived getters compare a
 * NewProfileAnimation's creation timestamp with the clock: for one second after creation it counts
 * as active and its delay applies, then both report inactive and zero delay. Each read calls
 * System.currentTimeMillis, so the same instance gives different results as time passes.
 */
package feature.login.profile

import app.profile.data.Profile as UserProfile

sealed interface Profile {
    val profile: UserProfile

    val isAnimationActive: Boolean
        get() = when (val state = animationState) {
            is ProfileAnimationState.NoAnimation -> false
            is ProfileAnimationState.NewProfileAnimation -> {
                val now = System.currentTimeMillis()
                val animationDuration = 1000L
                // Example: created at 5000 ms, this is true while now is at most 6000 and false
                // from 6001.
                state.createdTimeStamp + animationDuration >= now
            }
        }

    val animationDelay: Long
        get() = when (val state = animationState) {
            is ProfileAnimationState.NoAnimation -> 0L
            is ProfileAnimationState.NewProfileAnimation -> {
                val now = System.currentTimeMillis()
                val animationDuration = 1000L
                if (state.createdTimeStamp + animationDuration >= now) {
                    state.delay
                } else {
                    0L
                }
            }
        }

    val animationState: ProfileAnimationState
    val displayAsActiveIdentity: Boolean
    val contentDescription: String
    val name: String

    data class Adult(
        override val profile: UserProfile.Adult,
        val displayLetter: String,
        override val name: String,
        override val displayAsActiveIdentity: Boolean,
        override val contentDescription: String,
        override val animationState: ProfileAnimationState,
        val isInEditProfileMode: Boolean,
        val email: String?,
    ) : Profile

    data class Child(
        override val profile: UserProfile.Child,
        override val name: String,
        val age: String?,
        override val displayAsActiveIdentity: Boolean,
        override val contentDescription: String,
        override val animationState: ProfileAnimationState,
        val isInEditProfileMode: Boolean,
        val ageRestriction: String?,
    ) : Profile
}
