package mycontent2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import G.z0_2

internal object ImportantSelrilixButtonHolder {
    /**
     * Holds one lambda instance so callers reuse it instead of building a new one each time.
     */
    val content: @Composable z0_2.(primaryLargeContentColor: Color) -> Unit = { primaryLargeContentColor: Color ->
        ImportantLargeSelrilixButtonContent(primaryLargeContentColor)
    }
}
