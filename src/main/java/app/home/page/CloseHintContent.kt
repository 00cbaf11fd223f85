/*
 * Lays out a hint's text beside a close icon, and TipBubble passes it as the content of its
 * TextBubble. The class is a composable lambda that holds the text and the close callback. Each
 * call reads the theme flag and the typography from composition locals, so it must run inside a
 * composition.
 */
package app.home.page

import app.compose3.StyledText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.R
import app.compose3.PainterIcon as SelrilixIcon
import ui.icons.LocalNrkIcon as LocalIsDarkTheme
import app.theme.TypographyStyles

internal class CloseHintContent(
    private val text: String,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f, false) lets the text take the leftover width without being forced to fill
            // it. A long hint therefore wraps instead of pushing the icon out of the row.
            StyledText(
                text = text,
                modifier =
                    Modifier
                        .padding(start = 16.dp, top = 18.dp, end = 0.dp, bottom = 18.dp)
                        .weight(1f, false),
                color = TextColorMapper,
                style = TypographyStyles.cache.current.footnote,
            )
            // The icon has no content description, but it carries a click label and a button role
            // for accessibility. A null interaction source and indication mean no ripple, and
            // because the padding comes after clickable, the 8dp enlarges the touch area.
            SelrilixIcon(
                painter =
                    painterResource(
                        if (LocalIsDarkTheme.current) {
                            R.drawable.ic_close_white_24dp_aura
                        } else {
                            R.drawable.ic_close_dark_24dp_aura
                        },
                    ),
                contentDescription = null,
                tint = IconColorMapper,
                modifier =
                    Modifier
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            onClickLabel = "Lukk forklaringer",
                            role = Role.Button,
                            onClick = onClose,
                        )
                        .padding(8.dp),
            )
        }
    }
}
