/*
 * Composes the TV avatar picker from the navigation request, wiring navigate, back and skip
 * callbacks to the hosting fragment. The callbacks are remembered per fragment, and the skip
 * callback also per navigator, so recompositions reuse the same instances. Only the screen data is
 * re-read from the navigator on every composition.
 */
package avatarpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import app.navigation.legacy.NavigateToEdit

@Composable
internal fun NavigationContent(
    navigator: NavigateToEdit,
    navFragment: Fragment,
) {

    val uiModel = navigator.avatarScreenData()

    val navigateTo = remember(navFragment) { NavigateToAdapter(navFragment) }
    val destroyFragment = remember(navFragment) { DestroyFragmentAdapter(navFragment) }
    val onSkipped = remember(navFragment, navigator) {
        FragmentAction(0, navFragment, navigator)
    }

    AvatarPickerContainerTv(
        avatarScreenData = uiModel,
        onNavigate = navigateTo,
        navigateToNextFragment = { onSkipped() },
        onNavigateUp = destroyFragment,
        isChildProfile = navigator.showAsOverlay,
    )
}
