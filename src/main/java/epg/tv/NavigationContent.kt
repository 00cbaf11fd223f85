/*
 * Builds two fragment-bound lambdas and passes them, with the navigation model, to
 * ChannelEpgEntryComposables. Both are remembered per fragment instance, so recompositions reuse
 * them.
 */
package epg.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation.NavigationLambda
import app.ui.compose.SemanticsDispatchLambda
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv

@Composable
fun NavigationContent(
    navigationModel: EpgChannelNavigationModelTv,
    fragment: EpgFragment
) {
    val navFragment = remember(fragment) { NavigationLambda(6, fragment) }
    val classObj = remember(fragment) { SemanticsDispatchLambda(2, fragment) }

    ChannelEpgEntryComposables(navigationModel, navFragment, classObj)
}
