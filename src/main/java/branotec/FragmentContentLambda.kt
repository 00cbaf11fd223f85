package branotec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fragmentutil.destroyFragment

/**
 * Fragment content that shows the player screen and destroys the fragment when it is dismissed.
 */
class FragmentContentLambda(
    @JvmField val fragment: BranoTecFragment,
) {
    @Composable
    operator fun invoke() {
        val fragment = this.fragment
        // The destroyFragment reference is rebuilt only when the fragment changes. This keeps
        // onDismiss stable for PlayerScreen, so its visibility handler is not recreated on
        // every recomposition.
        val reference = remember(fragment) { fragment::destroyFragment }
        PlayerScreen(reference)
    }
}
