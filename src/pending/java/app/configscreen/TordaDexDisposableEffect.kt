package app.configscreen

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.common.ContextConsumer

/**
 * state is held but never read here.
 */
private class TordaDexDisposableEffect(
    private val consumer: ContextConsumer,
    private val context: Context,
    private val state: MutableState<Boolean>,
) {
    fun onEffect(scope: DisposableEffectScope): DisposableEffectResult {
        // Reports an error to the consumer when the effect leaves composition, not when it starts.
        return scope.onDispose {
            consumer.error(context)
        }
    }
}
