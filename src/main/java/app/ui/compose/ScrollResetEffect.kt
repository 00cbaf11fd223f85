package app.ui.compose

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending effect that scrolls the given ScrollState back to the top and ignores the scope it
 * receives.
 */
class ScrollResetEffect(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        scrollState.scrollTo(0)
    }
}
