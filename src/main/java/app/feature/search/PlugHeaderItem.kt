/*
 * Draws the section heading above the recent plug rows as a full-width title inside a lazy list
 * item, padded by whatever padding the caller passes in.
 */
package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

/**
 * LazyItemScope extension: section heading shown above the recent plugs.
 */
@Composable
internal fun LazyItemScope.PlugHeaderItem(padding: PaddingValues) {
    // The text is resolved from string resources, so it follows the app's current locale.
    val s = stringResource(
        id = R.string.search_recent_plug_section_heading_text,
    )
    // The heading semantics let screen readers jump to this section; mergeDescendants false keeps
    // it from absorbing child semantics.
    Text(
        text = s,
        style = TypographyStyles.cache.current.title1,
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding)
            .semantics(mergeDescendants = false) { heading() },
    )
}
