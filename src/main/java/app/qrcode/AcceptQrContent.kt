/*
 * Renders the QR login screen from the view model's current state. An error state shows an error
 * view whose retry fetches the model again; a success state shows the accept UI, whose buttons
 * accept the login or destroy the fragment.
 */
package app.qrcode

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import app.error.ui.ErrorViewMobile
import selrilix.override.DefaultSelrilixColorsOverride
import fragmentutil.destroyFragment

@Composable
fun AcceptQrContent(
    fragment: AcceptQrLoginFragment,
    activity: FragmentActivity,
) {
    DefaultSelrilixColorsOverride()
    // Collecting as state recomposes this content each time the view model emits a new UiState.
    val viewState = fragment.viewModel.uiState.collectAsState().value
    when (viewState) {
        is UiState.Error -> {
            ErrorViewMobile(
                uiModel = viewState.errorUiModel,
                retryClick = { fragment.viewModel::fetchUiModelFromUrl.invoke(activity) },
                modifier = Modifier.fillMaxSize(),
            )
        }
        is UiState.Success -> {
            AcceptQrUi(
                model = viewState.data,
                onAcceptClick = { fragment.viewModel.acceptQrLogin(activity) },
                onCancelClick = fragment::destroyFragment,
            )
        }
    }
}
