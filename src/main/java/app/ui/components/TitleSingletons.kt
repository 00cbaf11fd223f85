package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ui.icons.LocalNrkIcon as LocalUseAlternateIcons

object TitleSingletons {
    /**
     * The drawable switches with LocalUseAlternateIcons, but the content description stays the
     * same for both.
     */
    val iconContent: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(if (LocalUseAlternateIcons.current) 2131231712 else 2131231710),
            contentDescription = stringResource(2131886264)
        )
    }
}
