/*
 * Lays out the film page's top bar in one row: a back icon, a title slot that takes the remaining
 * width, and share. The title shows only after the list has scrolled past its first item.
 */
package app.film.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.R
import app.callbacks.NavigationIconComposables
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles

/**
 * The film page's top bar over its list: back, the film's [title] once the header has scrolled away
 * ([listState]), and share.
 */
@Composable
fun FilmTopBar(
    listState: LazyListState,
    title: String,
    onBack: () -> Unit,
    onShare: () -> Unit,
) {
    // derivedStateOf recomposes only when the boolean flips, not on every scroll offset. It is
    // remembered per listState and becomes true once index 0 is no longer the first visible item.
    val scrolled by remember(listState) { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val color = ColorSchemeLocal.LocalColors.current.white
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, modifier = Modifier.testTag("FilmBack"), content = NavigationIconComposables.navigationIconContent)
        // An empty string keeps the weighted slot in place, so share stays at the far end while
        // the title is hidden.
        Text(
            text = if (scrolled) title else "",
            style = TypographyStyles.cache.current.title3,
            color = color,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        // Unlike the header, the top bar always shows share.
        TextButton(onClick = onShare) { Text(stringResource(R.string.share), color = color) }
    }
}
