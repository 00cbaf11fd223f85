/*
 * Returns a button label's content: the centred label in subhead1, then an on or off marker in
 * caption2 when checked is non-null. A null checked shows the label alone. The colour arrives as
 * the packed Long from Color.value and is turned back into the same Color.
 */
package app.ui.featureflags

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.theme.TypographyStyles

fun FlowRowLabelContent(
    text: String,
    textColor: Long,
    checked: Boolean?,
): @Composable FlowRowScope.() -> Unit = {
            BasicTextColor@ run {}
            val color = Color(textColor.toULong())
            Text(
                text = text,
                color = color,
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.subhead1,
            )
            if (checked != null) {
                Text(
                    text = if (checked) "(on)" else "(off)",
                    color = color,
                    style = TypographyStyles.cache.current.caption2,
                )
            }
}
