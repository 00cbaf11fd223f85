/*
 * Adapts PlayerFragment to playerNavigation, passing the fragment's navigateTo and destroyFragment
 * as callbacks remembered per fragment, so recompositions reuse the same references.
 */
package player.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import navigation.navigateTo
import fragmentutil.destroyFragment
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel

@Composable
internal fun PlayerNavigationContent(
    navigationModel: PlayerNavigationModel,
    fragment: PlayerFragment
) {
    val onNavigate = remember(fragment) { fragment::navigateTo }
    val navigateToCatalog = remember(fragment) { fragment::destroyFragment }
    playerNavigation(
        navigationModel,
        onNavigate,
        navigateToCatalog,
        true
    )
}
