package we

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import app.theme.ColorSchemeLocal.ThemedAppContent
import fragmentutil.destroyFragment
import navigation.navigateTo
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The default TV flow's host of [EeaIntroUi] (the residency confirmation, and its return after a
 * cancelled EEA login): cancel closes it; next opens the device-code login in its EEA state.
 */
class EeaIntroFragment : Fragment() {
    private val viewModel: EeaIntroViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            ThemedAppContent {
                EeaIntroUi(
                    uiModel = viewModel.uiModel,
                    cancelClick = { destroyFragment() },
                    nextClick = {
                        navigateTo(NavigateToLogin(NavigatingToDeviceCodeLoginFrom.ConfirmNorwegianResidency, DeviceCodeUiState.EEA, false))
                    },
                )
            }
        }
}
