/*
 * Wraps the avatar picker navigation content in the app's themed color scheme, so every composable
 * below it reads that theme.
 */
package avatarpicker

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.navigation.legacy.NavigateToEdit
import app.theme.ColorSchemeLocal

@Composable
internal fun NavigationContentWrapper(
    navigator: NavigateToEdit,
    navFragment: Fragment,
) {


    // The color scheme provider uses its default arguments.
    ColorSchemeLocal.ThemedAppContent {
        NavigationContent(
            navigator = navigator,
            navFragment = navFragment,
        )
    }
}
