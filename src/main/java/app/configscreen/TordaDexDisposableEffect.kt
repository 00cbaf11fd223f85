/*
 * Serves as the result of a Compose DisposableEffect: when the effect is disposed, it attaches the
 * held context to the consumer, but only if closeOnDispose is true at that moment.
 */
package app.configscreen

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.common.ContextConsumer

internal class TordaDexDisposableEffect(
    private val contextConsumer: ContextConsumer,
    private val context: Context,
    private val closeOnDispose: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // The flag is read at dispose time, not at creation, so later writes decide the outcome.
        if (closeOnDispose.value) {
            contextConsumer.attach(context)
        }
    }
}
