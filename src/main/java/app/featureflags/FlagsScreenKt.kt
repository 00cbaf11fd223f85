/*
 * Draws the developer-options sheet: a header with a back button, then a list of feature flags
 * whose state comes from a Koin-provided FeatureFlagViewModel. The list re-reads the view model's
 * state flow while the lifecycle is active, and picking a remote config or an override is passed
 * straight to the view model.
 */
package app.featureflags

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.BackButton
import app.ui.compose.InitialFocusContainer
import app.ui.compose.ModalSheetContent
import app.ui.featureflags.FeatureFlagList
import app.ui.featureflags.FeatureFlagViewModel
import no.renrolor.tv.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun FlagsScreen(onNavigateUp: () -> Unit) {
    val viewModel = koinViewModel<FeatureFlagViewModel>()
    ModalSheetContent(
        header = {
            BackButton(
                content = { Text(stringResource(id = R.string.developer_options_title)) },
                onBackClick = onNavigateUp,
                contentDescription = {},
            )
        },
        content = { topPadding ->
            InitialFocusContainer {
            val state by viewModel.state.collectAsStateWithLifecycle()
            FeatureFlagList(
                featureFlagStates = state,
                onPickRemoteConfig = remember(viewModel) {
                    // Remembered per view model, so the callback keeps one identity and does not
                    // by itself force FeatureFlagList to recompose.
                    viewModel::onPickRemoteConfig
                },
                onPickOverride = remember(viewModel) {
                    viewModel::setOverride
                },
                modifier = Modifier,
                contentPadding = PaddingValues(
                    start = 8.dp,
                    top = topPadding + 8.dp,
                    end = 8.dp,
                    bottom = with(LocalDensity.current) {
                        // The bottom padding equals the navigation bar inset, converted from
                        // pixels to dp with the current density, so the last item can scroll clear
                        // of the bar; for example, 126 px at density 3 gives 42 dp.
                        WindowInsets.navigationBars.getBottom(this).toDp()
                    }
                )
            )
            }
        }
    )
}
