/*
 * Adapts a two-argument composable to an index-only one, passing the visibility flag read at each
 * composition.
 */
package app.feature.imagecaption

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class StatefulContentLambda(
    private val visibleState: MutableState<Boolean>,
    private val content: @Composable (Int, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        content(index, visibleState.value)
    }
}
