/*
 * Shows an episode section's title as a full-width, padded text line in a lazy list, styled as
 * title3 and marked as a heading.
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
import search.model.EpisodeSection

@Composable
fun LazyItemScope.SourceTitleItem(
    source: EpisodeSection,
    scope: PaddingValues
) {
  // The heading semantics let accessibility services treat this title as a section heading when
  // users move between headings.
  Text(
      text = source.title,
      modifier = Modifier.padding(scope).fillMaxWidth().semantics { heading() },
      style = TypographyStyles.cache.current.title3
  )
}
