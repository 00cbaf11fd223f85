package debugflags.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

/**
 * The debug flags destination: the list of debug flags, each row toggling its flag in storage.
 */
@Composable
fun DebugFlagsScreen() {
    val viewModel = koinViewModel<DebugFlagsViewModel>()
    val flagStates by viewModel.flagStates.collectAsStateWithLifecycle()
    DebugFlagList(
        debugFlagStates = flagStates,
        flipFlag = viewModel::toggleFlag,
        contentPadding = PaddingValues(8.dp),
    )
}
