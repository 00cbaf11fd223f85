package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorSchemeLocal.LocalColors

/**
 * The app's loading spinner ([Loader]) on a background; callers that draw over content pass a
 * transparent background.
 */
@Composable
@JvmName("NrkLoader")
fun NrkLoader(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.light,
    backgroundColor: Color = LocalColors.current.medium,
) {
    Box(modifier.background(backgroundColor), contentAlignment = Alignment.Center) {
        Loader(color = color)
    }
}
