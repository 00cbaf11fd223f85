/*
 * Shows the config panel for TordaDexViewModel, which comes from Koin along with a
 * ContextConsumer. On first composition it loads all configs. The enable-button and selection
 * callbacks forward to the view model and set joinFactor. That flag's state object is handed, with
 * the ContextConsumer and context, to TordaDexDisposableEffect.
 */
package app.configscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.common.ContextConsumer
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The broken features configuration screen.
 * Displays configuration options.
 */
@Composable
fun TordaDexScreen() {
    val viewModel: TordaDexViewModel = koinViewModel()
    val component2: ContextConsumer = koinInject()

    val currentContext = LocalContext.current
    val configs = viewModel.configs.collectAsState()
    val configName by viewModel.configName.collectAsState()

    // Set once a setting was changed; checked when the screen leaves composition
    val joinFactor = remember { mutableStateOf(false) }

    // Keyed on Unit, so the load runs once each time the screen enters composition, in the
    // composition's coroutine scope, and not again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.getAllConfigs()
    }

    DisposableEffect(Unit) {
        // The state object itself is passed rather than its value, so flags set by later clicks
        // are seen by the effect. The call's result is the DisposableEffectResult this block must
        // return.
        TordaDexDisposableEffect(
            contextConsumer = component2,
            context = currentContext,
            closeOnDispose = joinFactor
        )
    }

    // Read by a direct call during composition, unlike configs and configName, which come from
    // collected flows.
    val isEnabled = viewModel.tordaDexRepository.isFeatureEnabled()
    val currentConfigName = configName

    ConfigUtils.ConfigPanel(
        enabled = isEnabled,
        onEnableBtnClick = {
            viewModel.toggleEnabled()
            joinFactor.value = true
        },
        onConfigChanged = { name: String ->
            viewModel.updateConfig(name)
            joinFactor.value = true
        },
        selectedConfig = currentConfigName,
        configs = configs
    )
}
