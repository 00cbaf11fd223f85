package we

import androidx.compose.runtime.Composable
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.NavigateUpReference
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import no.renrolor.tv.core.common.navigation.model.OverlayDeviceCodeNavigationModelTv
import org.koin.androidx.compose.koinViewModel

/**
 * The TV residency (EEA) confirmation of the Compose flow: the EEA intro ([EeaIntroUi]). Cancel goes
 * back; next opens the device-code login in its EEA state, which pops back to
 * [ConfirmEeaNavigationModelTv.popUpToOnClose] when it closes.
 */
object EeaNavigation {

    @Composable
    fun navigateEea(
        model: ConfirmEeaNavigationModelTv,
        dependencies: MainScreenNavigate,
        actions: NavigateUpReference,
    ) {
        val viewModel = koinViewModel<EeaIntroViewModel>()
        EeaIntroUi(
            uiModel = viewModel.uiModel,
            cancelClick = actions,
            nextClick = {
                // Same target as the residency step of the login flow: device-code login in its EEA
                // state, returning to the screen that asked for it.
                dependencies(
                    OverlayDeviceCodeNavigationModelTv(
                        DeviceCodeScreenData(
                            navigatingToDeviceCodeLoginFrom = NavigatingToDeviceCodeLoginFrom.ConfirmNorwegianResidency,
                            deviceCodeUiState = DeviceCodeUiState.EEA,
                            popUpToOnClose = model.popUpToOnClose,
                        ),
                    ),
                )
            },
        )
    }
}
