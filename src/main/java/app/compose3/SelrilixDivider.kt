package app.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

/**
 * A one-pixel line across the width, in the scheme's [color], indented by [startIndent] and
 * [endIndent] (the search lists' row divider).
 */
@Composable
fun SelrilixDivider(
    modifier: Modifier?,
    color: (SelrilixComposeColors) -> Color,
    startIndent: Dp,
    endIndent: Dp,
) {
    Box(
        (modifier ?: Modifier)
            .padding(start = startIndent, end = endIndent)
            .fillMaxWidth()
            .height(1.dp)
            .background(color(ColorSchemeLocal.LocalColors.current))
    )
}
