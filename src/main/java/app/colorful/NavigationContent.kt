/*
 * Draws the programme-guide app bar, whose dismiss action is a back press sent through the host
 * activity.
 */
package app.colorful

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class NavigationContent(private val fragment: SelrilixFragment) {
    @Composable
    operator fun invoke() {
        val onDismiss = remember(fragment) {
            {
                // Going through the dispatcher lets any registered back callbacks handle the
                // dismissal; requireActivity throws if the fragment is detached.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        ProgramGuideAppBar(onDismiss)
    }
}
