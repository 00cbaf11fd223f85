/*
 * Defines two composable content lambdas for a button's column, each tinted with the colour the
 * caller passes in. One shows only a text label. The other stacks an icon, a small spacer and a
 * label. Both read their text style from the typography cache, and the second also reads its
 * spacing and icon choice from composition locals at the call site.
 */
package app.buttons

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

object ButtonLambdas {

    // Label-only content for the primary button
    val primaryButtonLabel: @Composable ColumnScope.(Color) -> Unit = { color ->
        Text(
            text = stringResource(R.string.primary_button_continue),
            modifier = Modifier,
            color = color,
            style = TypographyStyles.cache.current.subhead1
        )
    }

    // Icon, spacer and label content for the primary button
    val primaryButtonIcon: @Composable ColumnScope.(Color) -> Unit = { color ->
        val remoteIconPainter = painterResource(
            if (LocalNrkIcon.current) {
                // The boolean composition local picks which remote drawable is painted, and it is
                // read on each recomposition, so a change to it swaps the icon.
                R.drawable.ic_remote_alternate
            } else {
                R.drawable.ic_remote
            }
        )

        Icon(
            painter = remoteIconPainter,
            contentDescription = null,
            tint = color
        )

        Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))

        Text(
            text = stringResource(R.string.remote_button_label),
            color = color,
            style = TypographyStyles.cache.current.subhead1
        )
    }
}
