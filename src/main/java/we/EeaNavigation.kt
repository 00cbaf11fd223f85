package we

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose3.TonalCard
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.NavigateUpReference
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import no.renrolor.tv.core.common.navigation.model.OverlayDeviceCodeNavigationModelTv
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * The TV residency (EEA) confirmation dialog. Cancel goes back; continue opens the device-code
 * login in its EEA state, which pops back to [ConfirmEeaNavigationModelTv.popUpToOnClose] when it
 * closes.
 */
object EeaNavigation {

    @Composable
    fun navigateEea(
        model: ConfirmEeaNavigationModelTv,
        dependencies: MainScreenNavigate,
        actions: NavigateUpReference,
    ) {
        val focusRequester = remember { FocusRequester() }
        Column(
            modifier = Modifier
                .selrilixBackground(0.dp) { medium }
                .padding(LocalNrkDimensions.current.nrkLarge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.paywall_eea_title_default),
                style = TypographyStyles.cache.current.title2,
            )
            Row(modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkLarge)) {
                TonalCard(onClick = actions) {
                    Text(text = stringResource(R.string.cancel))
                }
                TonalCard(
                    modifier = Modifier
                        .padding(start = LocalNrkDimensions.current.nrkSmall)
                        .focusRequester(focusRequester),
                    onClick = {
                        // Same target as the residency step of the login flow: device-code login
                        // in its EEA state, returning to the screen that asked for it.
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
                ) {
                    Text(text = stringResource(R.string.login_continue))
                }
            }
        }
        // Initial focus lands on continue, as in the EEA intro screen.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
