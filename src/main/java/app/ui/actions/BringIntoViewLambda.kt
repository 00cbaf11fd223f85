package app.ui.actions

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.ui.Modifier

/** Lambda that provides a [Modifier] for bringing composables into view using a
 * [BringIntoViewRequester].
 *
 * This class creates a modifier that allows a composable to request to be brought
 * into view within its scrollable parent, using the specified
 * [BringIntoViewRequester].
 *
 * @property scrollState The [BringIntoViewRequester] used to request visibility
 * of the composable.
 */
class BringIntoViewLambda(
    val scrollState: BringIntoViewRequester
) : () -> Modifier {
    /**
     * Builds a new Modifier on each call, all bound to the same requester, so bringIntoView on
     * that requester acts on whichever composable received it.
     */
    override fun invoke(): Modifier {
        return Modifier.bringIntoViewRequester(scrollState)
    }
}
