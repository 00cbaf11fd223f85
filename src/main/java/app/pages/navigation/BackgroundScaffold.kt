package app.pages.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.theme.SelrilixComposeColors
import kotlinx.coroutines.flow.StateFlow
import toast.ToastStateFlows

/**
 * Supplies the page background: the dark colour of the current colour set, which follows the
 * focused content.
 */
class BackgroundController(private val colorFlows: ToastStateFlows) {
    val colors: StateFlow<SelrilixComposeColors> get() = colorFlows.stateFlow
}

/**
 * Draws the page background under content. While the page is loading, back presses go to onBack
 * instead of leaving the screen.
 */
@Composable
fun BackgroundScaffold(
    isLoading: Boolean,
    backgroundController: BackgroundController,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    val colors = backgroundController.colors.collectAsState()
    BackHandler(enabled = isLoading, onBack = onBack)
    Box(Modifier.fillMaxSize().background(colors.value.dark)) {
        content()
    }
}
