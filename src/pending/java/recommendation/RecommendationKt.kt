/*
 * Builds a focusable recommendation card by handing image and text content to BasePlug and wiring
 * in its focus and line-count state.
 */
package recommendation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.model.FilmItemData
import app.ui.compose.BasePlug

@Composable
fun RecommendationBox(
    recommendationUIModel: FilmItemData,
    onImpression: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The interaction source is shared with BasePlug, so focus on the card becomes the selected
    // state that recolors the title.
    val selected = interactionSource.collectIsFocusedAsState()
    // Starts at three so the description gets three lines until the title's first layout reports
    // its line count.
    val lines = remember { mutableIntStateOf(3) }
    BasePlug(
        modifier = modifier.testTag("RecommendationBox"),
        plug = { RecommendationImageContent(onImpression, recommendationUIModel)(this, it) },
        ratio = 1.77f,
        content = { RecommendationContent(recommendationUIModel, selected, lines)() },
        title = recommendationUIModel.title,
        onClick = onClick,
        interactionSource = interactionSource,
    )
}
