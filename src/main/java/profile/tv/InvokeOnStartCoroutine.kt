/*
 * Suspend block, suitable for launching as a coroutine, that ignores its scope and calls the
 * stored navigate-up reference once.
 */
package profile.tv

import kotlinx.coroutines.CoroutineScope
import app.navigation.tv.NavigateUpReference

class InvokeOnStartCoroutine(
    private val onRetry: NavigateUpReference,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onRetry.invoke()
    }
}
