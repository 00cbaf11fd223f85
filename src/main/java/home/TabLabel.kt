/*
 * Lays out a tab's icon above a one-line text label, the icon first, then a 2 dp gap, then the
 * text. The label is drawn at half alpha when not selected, uses the theme's collection label
 * style and current content color, and long names end in an ellipsis.
 */
package home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.TypographyStyles

object TabLabel {

    @Composable
    fun label(icon: @Composable (Boolean) -> Unit, selected: Boolean, content: String) {

        icon(selected)
        Spacer(Modifier.height(2.dp))
        val modifier = Modifier
            .padding(start = 2.dp, end = 2.dp)
            .wrapContentWidth()
            .alpha(if (selected) 1.0f else 0.5f)
        val c = LocalContentColor.current
        val style = TypographyStyles.cache.current.collectionLabel
        // Divides out the system font scale so the label keeps its size.
        val unscaledStyle = style.copy(fontSize = style.fontSize / LocalDensity.current.fontScale)
        // Example: with a 12 sp style and a system font scale of 1.5, the label is set to 8 sp,
        // which the scale renders back at 12 sp.
        Text(
            text = content,
            modifier = modifier,
            color = c,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = unscaledStyle
        )
    }
}
