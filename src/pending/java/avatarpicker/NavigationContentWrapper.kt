package avatarpicker

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.navigation.legacy.NavigateToEdit
import app.theme.ColorSchemeLocal

/**
 * Wraps the picker content in the app color scheme before composing it.
 */
@Composable
internal fun NavigationContentWrapper(
    navigator: NavigateToEdit,
    navFragment: Fragment,
) {


    // Both null arguments are passed through to the color scheme provider as they are.
    ColorSchemeLocal(null, null) {
        NavigationContent(
            navigator = navigator,
            navFragment = navFragment,
        )
    }
}
