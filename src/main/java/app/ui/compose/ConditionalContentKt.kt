/*
 * Shows only the branch picked by a boolean, sizing itself to the largest child it measures and
 * placing every child at the top-left corner.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

@Composable
fun ConditionalContent(
    condition: Boolean,
    whenTrue: @Composable () -> Unit,
    whenFalse: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    SubcomposeLayout(modifier) { constraints ->
        val placeables = subcompose(condition) {
            if (condition) {
                whenTrue.invoke()
            } else {
                whenFalse.invoke()
            }
        }.map { it.measure(constraints) }
        // With no measured children, width and height both fall back to 0.
        val width = placeables.maxOfOrNull { it.width } ?: 0
        val height = placeables.maxOfOrNull { it.height } ?: 0
        layout(width, height) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}
