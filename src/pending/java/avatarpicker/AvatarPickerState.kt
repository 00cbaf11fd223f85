package avatarpicker

import app.compose.Image2

sealed interface AvatarPickerState {
    data class AvatarsPage(
        val avatars: Image2,
        val showCancelButton: Boolean,
        val navigateToDeviceCode: Boolean,
    ) : AvatarPickerState

    /**
     * A singleton with no payload, shown in place of the avatars page.
     */
    data object Error : AvatarPickerState
}
