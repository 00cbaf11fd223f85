/*
 * Holds the login label as one stored composable lambda, so callers can pass it as a button's row
 * content.
 */
package mycontent2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.RowScope

internal object ImportantSelrilixButtonHolder {
    val content: @Composable RowScope.(primaryLargeContentColor: Color) -> Unit = { primaryLargeContentColor: Color ->
        ImportantLargeSelrilixButtonContent(primaryLargeContentColor)
    }
}
