package app.plugs

import A.c1_2
import G.q0_2
import androidx.compose.runtime.Composable

@Composable
internal fun ThemedContentWrapper(wrapperValue: @Composable () -> q0_2, content: @Composable () -> Unit) {
    // The value is produced inside composition, so it is re-read on recomposition.
    c1_2.b(
        wrapperValue(),
        content = content,
    )
}
