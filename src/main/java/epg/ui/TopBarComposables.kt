/*
 * Supplies the calendar screen's top bar pieces as composable lambdas: a fixed white "Kalender"
 * title, a left-arrow icon chosen by LocalNrkIcon, and an actions slot.
 */
package epg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.TypographyStyles
import app.ui.compose.BubbleHost
import ui.icons.LocalNrkIcon

object TopBarComposables {
    val TopBarTitle: @Composable () -> Unit = {
        Text(
            text = "Kalender",
            color = Color.White,
            style = TypographyStyles.cache.current.label2,
        )
    }

    /**
     * Picks the _nrk left-arrow drawable when LocalNrkIcon is true; contentDescription is null.
     */
    val TopBarIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = if (LocalNrkIcon.current) R.drawable.ic_common_left_arrow_nrk else R.drawable.ic_common_left_arrow,
            ),
            contentDescription = null,
        )
    }

    /**
     * Runs in RowScope, so it fits a row-shaped actions slot; it only hosts BubbleHost.
     */
    val TopBarActions: @Composable RowScope.() -> Unit = {
        BubbleHost()
    }
}
