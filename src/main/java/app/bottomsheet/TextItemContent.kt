/*
 * Produces lazy-list item content that shows the overlay's title in the cached body style. A fixed
 * 16dp gap follows it, before the next item.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cg.SeasonOverlay
import app.theme.TypographyStyles

fun TextItemContent(
    item: SeasonOverlay,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        item.title,
        style = TypographyStyles.cache.current.body
    )

    Spacer(Modifier.height(16.dp))
}
