/*
 * Connects the flags screen to its fragment, so navigating up calls destroyFragment on that
 * fragment.
 */
package app.featureflags

import fragmentutil.destroyFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class FlagsScreenContent(
    val fragment: FlagsFragment,
) {
    @Composable
    operator fun invoke() {
        // Keyed on the fragment, so recompositions reuse one lambda.
        val onNavigateUp = remember(fragment) {
            { fragment.destroyFragment() }
        }

        FlagsScreen(
            onNavigateUp = onNavigateUp,
        )
    }
}
