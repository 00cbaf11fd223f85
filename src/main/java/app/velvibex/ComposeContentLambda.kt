package app.velvibex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.NavigationModel
import fragmentutil.clearAndNavigate
import navigation.navigateTo

/**
 * The store field holds the fragment, not a data store, and the remembered callback is keyed on
 * it.
 */
class ComposeContentLambda(val store: ComposeFragment) {
    @Composable
    operator fun invoke() {
        // Keeps the content callback for as long as the fragment stays the same. A new callback
        // is created only on first composition or when the fragment changes; otherwise the
        // remembered one is reused.
        val fragment = store
        val callback = remember(fragment) {
            { navigationModel: NavigationModel, replaceTop: Boolean ->
                // replaceTop clears the fragments first, so Back does not return here.
                if (replaceTop) fragment.clearAndNavigate(navigationModel) else fragment.navigateTo(navigationModel)
            }
        }
        LoginProfilePickerPromotionAtLaunchContainer(callback)
    }
}
