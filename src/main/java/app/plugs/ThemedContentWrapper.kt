package app.plugs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

@Composable
internal fun ThemedContentWrapper(wrapperValue: @Composable () -> ProvidedValue<*>, content: @Composable () -> Unit) {
    // The value is produced inside composition, so it is re-read on recomposition.
    CompositionLocalProvider(
        wrapperValue(),
        content = content,
    )
}
