/*
 * Animation states for profile tiles; NewProfileAnimation stamps its creation time when
 * constructed unless given one.
 */
package feature.login.profile

sealed interface ProfileAnimationState {
    data object NoAnimation : ProfileAnimationState

    data class NewProfileAnimation(
        val delay: Long,
        val createdTimeStamp: Long = System.currentTimeMillis(),
    ) : ProfileAnimationState
}
