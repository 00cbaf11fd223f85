/*
 * Lists every screen the add-child-profile flow can show as a closed set, so a `when` over it can
 * handle each case; five cases carry a UI model (one an error model) and three carry no data.
 */
package devicecode

import app.error.ui.ErrorUiModel

internal sealed interface AddChildProfileState {
    data object Loading : AddChildProfileState
    data object EEAWaitingScreen : AddChildProfileState
    data class DeviceCodePage(val deviceCodeUiModel: DeviceCodeUiModel) : AddChildProfileState
    data class DeviceCodeSplit(val deviceCodeUiModel: DeviceCodeSplitUiModel) : AddChildProfileState
    data class Error(val errorUiModel: ErrorUiModel) : AddChildProfileState
    /**
     * The help screen takes the same model type as DeviceCodePage.
     */
    data class HelpScreen(val deviceCodeUiModel: DeviceCodeUiModel) : AddChildProfileState
    data class ChildrenLogin(val deviceCodeUiModel: ChildrenDeviceCodeUiModel) : AddChildProfileState
    data object AddChildProfileInfo : AddChildProfileState
}
