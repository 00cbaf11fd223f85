/*
 * Runs one of three bodies, chosen by kind. Kind 0 reads the list in second at the index given by
 * arg and returns null. Kind 1 calls the callback in second unless c() on first returns true. Any
 * other kind draws the Outline in first on the DrawScope argument, using the result of a() on
 * second.
 */
package app.feature.search

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

// Shared body of several small lambdas, selected by kind
internal class SearchLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (arg as Number).toInt()
                (second as List<*>)[index]
                return null
            }
            1 -> {
                if (!(first as X.k2_2).c()) {
                    @Suppress("UNCHECKED_CAST")
                    (second as () -> Unit)()
                }
                return Unit
            }
            else -> {
                val drawScope = arg as DrawScope
                drawScope.drawOutline(first as Outline, (second as X.o3_2.a).a())
                return Unit
            }
        }
    }
}
