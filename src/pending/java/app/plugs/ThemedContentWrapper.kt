package app.plugs

import A.c1_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
internal fun ThemedContentWrapper(wrapperValue: @Composable () -> PaddingValues, content: @Composable () -> Unit) {
    // The value is produced inside composition, so it is re-read on recomposition.
    c1_2.b(
        wrapperValue(),
        content = content,
    )
}
