/*
 * Draws a large primary button whose click runs a FragmentActionRunner built from the host's
 * coroutine scope, EPG success state and settings. remember is keyed on all three, so the runner
 * survives recomposition and is rebuilt only when one of them changes. The label comes from
 * ContentLambdas.largeButtonContent.
 */
package app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import avatarpicker.FragmentActionRunner
import app.epg.ui.ChildEpgState
import app.host.HostSettings
import app.ui.button.PrimaryLargeSelrilixButton
import kotlinx.coroutines.CoroutineScope

class PreviewHost(
    private val hostState: CoroutineScope,
    private val hostCallback: ChildEpgState.Success2,
    private val hostSettings: HostSettings
) {
    @Composable
    operator fun invoke() {
        val action = remember(hostState, hostCallback, hostSettings) {
            FragmentActionRunner(
                hostState,
                hostCallback,
                hostSettings
            )
        }
        PrimaryLargeSelrilixButton(
            onClick = action,
            content = ContentLambdas.largeButtonContent
        )
    }
}
