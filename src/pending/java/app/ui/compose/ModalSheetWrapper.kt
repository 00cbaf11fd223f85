/*
 * Composable lambda that, unless it is skipping with the low changed bits equal to 2, calls
 * ModalSheetDefaults.ModalBottomSheetContent with its first two arguments null and the given
 * content wrapped in ModalSheetContentLambda through i0.c_2.b.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.theme.ModalSheetDefaults

class ModalSheetWrapper(
    private val content: ComposableLambda,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            ModalSheetDefaults.ModalBottomSheetContent(
                null,
                null,
                i0.c_2.b(774818361, ModalSheetContentLambda(content), composer),
                composer,
                384
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
