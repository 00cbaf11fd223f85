/*
 * Either an avatar page holding the list and two flags, or the singleton ErrorPage, which carries
 * no data.
 */
package avatarpicker

import kotlinx.collections.immutable.ImmutableList

sealed interface AvatarPickerState {
    data class AvatarsPage(
        val avatars: ImmutableList<AvatarUiModel>,
        val showCancelButton: Boolean,
        val navigateToDeviceCode: Boolean,
    ) : AvatarPickerState

    data object ErrorPage : AvatarPickerState
}
