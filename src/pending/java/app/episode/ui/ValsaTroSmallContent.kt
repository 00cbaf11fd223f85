package app.episode.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.progress2.EpisodeItem

// Row content of the small episode cell: image, then the details taking the remaining width.
fun valsaTroSmallContent(state: EpisodeItem): @Composable RowScope.() -> Unit = {
  ValsaTroSmallImage(Modifier.alignByBaseline(), state)
  ValsaTroSmallDetails(Modifier.weight(1.0f, true).alignByBaseline(), state)
}
