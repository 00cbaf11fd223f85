package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.theme.ModalSheetDefaults
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * Hosts content inside ModalSheetDefaults.ModalBottomSheetContent and passes null for its first
 * two arguments.
 */
class ModalSheetWrapper(
    private val content: ComposableLambda,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) != 2 || !composer.skipping) {
            ModalSheetDefaults.ModalBottomSheetContent(
                null,
                null,
                rememberComposableLambda(774818361, true, ModalSheetContentLambda(content), composer, 54),
                composer,
                384
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
