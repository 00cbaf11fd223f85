package app.player.controls

import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import app.player.ui2.VelviBex
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

/**
 * The device code login opened from the player's login promotion: the child promotion and the
 * adult promotion are told apart by the login source. Back from the login returns to the player.
 */
internal fun VelviBex.toLoginNavigation(): NavigateToLogin = NavigateToLogin(
    if (this is VelviBex.ChildPromotion) {
        NavigatingToDeviceCodeLoginFrom.LoginChildProfilePromotionPlayer
    } else {
        NavigatingToDeviceCodeLoginFrom.LoginPromptFromPlayer
    },
    DeviceCodeUiState.Default(navigateHomeOnCancel = false),
    true,
)
