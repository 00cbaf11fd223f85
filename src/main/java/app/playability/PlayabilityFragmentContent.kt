/*
 * Bridges a fragment to the playability screen. A back press and the screen's first callback both
 * destroy the fragment immediately, while the second callback navigates through the fragment.
 */
package app.playability

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import fragmentutil.destroyFragmentImmediate
import app.navigation.legacy.PlayerNavigationModelLegacy
import navigation.navigateTo

class PlayabilityFragmentContent(
    private val navigationModel: PlayerNavigationModelLegacy,
    private val fragment: Fragment,
) {

    @Composable
    fun Content() {
        BackHandler {
            fragment.destroyFragmentImmediate()
        }
        PlayabilityScreen(
            navigationModel,
            fragment::destroyFragmentImmediate,
            fragment::navigateTo,
        )
    }

}
