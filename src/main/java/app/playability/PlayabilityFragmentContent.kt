package app.playability

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.fragmentutil.destroyFragmentNow
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.navigateTo

class PlayabilityFragmentContent(
    private val navigationModel: PlayerNavigationModelLegacy,
    private val fragment: Fragment,
) {

    @Composable
    fun Content() {
        // Back removes the fragment at once instead of falling through to the default back
        // handling.
        BackHandler {
            fragment.destroyFragmentNow()
        }
        // Closing and navigating both go through the hosting fragment.
        PlayabilityFragmentScreen(
            navigationModel,
            fragment::destroyFragmentNow,
            fragment::navigateTo,
        )
    }

}
