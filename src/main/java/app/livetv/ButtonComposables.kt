/*
 * Supplies two button content slots as composable lambdas with a RowScope receiver. Each takes its
 * content color from the caller, so the hosting button controls it. One emits only the
 * watch-from-start label. The other puts an 18 dp icon, tinted with that same color, before a
 * shorter label. Both read spacing and type style from composition locals, so they only work
 * inside a composition that provides them.
 */
package app.livetv

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import ui.icons.LocalNrkIcon

internal val primaryLargeButton: @Composable RowScope.(color: Color) -> Unit = { color ->
    Text(
        text = stringResource(R.string.all_watch_from_the_start),
        modifier = Modifier.padding(start = LocalNrkDimensions.current.nrkSmall),
        color = color,
        style = TypographyStyles.cache.current.subhead1
    )
}

internal val iconButton: @Composable RowScope.(color: Color) -> Unit = { color ->
    val painter = painterResource(
        if (LocalNrkIcon.current) R.drawable.ic_round_video_library_24
        else R.drawable.ic_video_library_24)
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(color),
    )
    Text(
        text = stringResource(R.string.all_watch_from_the_start_icon),
        modifier = Modifier.padding(start = LocalNrkDimensions.current.nrkSmall),
        color = color,
        style = TypographyStyles.cache.current.subhead1
    )
}
