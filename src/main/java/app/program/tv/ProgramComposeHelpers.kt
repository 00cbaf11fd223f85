/*
 * Reads the snackbar host and Context from composition locals, builds one navigation callback and
 * two message callbacks, and passes them with the navigation model to ProgramPageContent.
 */
package app.program.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.navigation.tv.MainScreenNavigate
import app.onboarding.ui.DispatchingLambda
import app.ui.snackbar.LocalSnackbarHostState
import app.ui.text.UiText
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel

@Composable
fun showNavigationScreen(
    navigationModel: ProgramNavigationModel,
    presentScreen: MainScreenNavigate,
) {
    val navigationHandler = LocalSnackbarHostState.current
    val context = LocalContext.current

    // Rebuilt only when presentScreen changes, so recompositions keep the same instance.
    val remember1 = remember(presentScreen) {
        DispatchingLambda(1, presentScreen)
    }

    // Recreated when the host or Context changes, so the lambda never keeps an outdated one;
    // remember3 differs only in using the dark style.
    val remember2 = remember<suspend (UiText) -> Unit>(navigationHandler, context) {
        { text -> LightSelrilixEffect(text, navigationHandler, context) }
    }

    val remember3 = remember<suspend (UiText) -> Unit>(navigationHandler, context) {
        { text -> DarkSelrilixEffect(text, navigationHandler, context) }
    }

    ProgramPageContent(
        navigationModel,
        remember1,
        remember2,
        remember3,
    )
}
