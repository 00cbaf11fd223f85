package app.contributors

import app.compose3.StyledText
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cg.DetailsState
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import app.theme.LocalNrkDimensions
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

@Composable
fun EpisodeBottomSheet(
    episodeBottomSheetModel: DetailsState.SuccessState,
    modifier: Modifier,
) {

    val listState = rememberLazyListState()
    // Starts at 130.dp and holds the width reported by whichever contributor row last called
    // setHighlighted; it is kept outside the list items so that it outlives rows that scroll out
    // of the LazyColumn.
    val highlightBackground = remember { mutableStateOf(130.dp) }
    // One shape is shared by the description, the details section and every contributor row, so
    // their highlight corners match.
    val shape = RoundedCornerShape(6)
    LazyColumn(
        state = listState,
        modifier = modifier,
        contentPadding = PaddingValues(vertical = LocalNrkDimensions.current.nrkLarge)
    ) {
        // The heading items use focusable(false), so focus moves only between the description, the
        // details section and the contributor rows.
        item {
            Text(
                text = episodeBottomSheetModel.description.title,
                style = TypographyStyles.cache.current.title3,
                modifier = Modifier
                    .padding(
                        start = LocalNrkDimensions.current.nrkExtraSmall,
                        top = LocalNrkDimensions.current.nrkExtraSmall
                    )
                    .focusable(false)
            )
        }
        item {
            // Remembered per item, so the focus state collected below drives both the background
            // and the text color of this row only.
            val interactionSource = remember { MutableInteractionSource() }
            val highlighted = interactionSource.collectIsFocusedAsState()

            StyledText(
                text = episodeBottomSheetModel.description.body,
                modifier = Modifier.fillMaxWidth().focusContentIndex(Pair(0, 0))
                    .focusable(interactionSource = interactionSource)
                    .selrilixShapeBackground(shape) {
                        // The background lambda reads highlighted.value, so a focus change
                        // repaints this row with highlight or Transparent.
                        if (highlighted.value) highlight else Color.Transparent
                    }
                    .padding(4.dp),
                style = TypographyStyles.cache.current.body,
                color = { if (highlighted.value) onHighlight else onBackground },
            )
        }

        item {
            Text(
                text = stringResource(R.string.short_details),
                style = TypographyStyles.cache.current.caption1,
                modifier = Modifier
                    .padding(
                        top = LocalNrkDimensions.current.nrkMedium,
                        start = LocalNrkDimensions.current.nrkExtraSmall
                    )
                    .focusable(false)
            )

            // The spacer sits inside the same item as the caption, so the two scroll as one unit.
            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkSmall))
        }

        // Grid position (0, 1) places this directly below the description at (0, 0).
        item {
            val interactionSource = remember { MutableInteractionSource() }
            // The details section expands only while it holds focus; showMore follows the focus
            // state, so moving focus away collapses it again.
            val expandedDetails = interactionSource.collectIsFocusedAsState()
            ColorfulSection(
                colors = ColorSchemeLocal.LocalColors.current,
                text = episodeBottomSheetModel.moreInformation,
                showMore = expandedDetails.value,
                modifier = Modifier.fillMaxWidth().focusContentIndex(Pair(0, 1))
                    .focusable(interactionSource = interactionSource)
                    .selrilixShapeBackground(shape) {
                        if (expandedDetails.value) highlight else Color.Transparent
                    }
                    .padding(4.dp),
            )
        }

        item {
            Text(
                text = stringResource(R.string.link_details),
                style = TypographyStyles.cache.current.caption1,
                modifier = Modifier
                    .padding(
                        top = LocalNrkDimensions.current.nrkMedium,
                        start = LocalNrkDimensions.current.nrkExtraSmall
                    )
                    .focusable(false)
            )

            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkSmall))
        }
        // Every contributor row shares the single highlightBackground state: the last row to call
        // setHighlighted sets the width that all rows then receive.
        with(episodeBottomSheetModel.contributors) {
            itemsIndexed(this) { index, contributor ->
                val interactionSource = remember { MutableInteractionSource() }
                // Each contributor row expands only while it is focused, through expandedState;
                // the other rows stay collapsed.
                val focused = interactionSource.collectIsFocusedAsState()
                EpisodeListItem(
                    expandedState = focused.value,
                    title = contributor.first,
                    details = contributor.second,
                    highlightBackground = highlightBackground.value,
                    // Rows 0 and 1 are the description and the details section
                    modifier = Modifier.fillMaxWidth().focusContentIndex(Pair(0, index + 2))
                        .focusable(interactionSource = interactionSource)
                        .selrilixShapeBackground(shape) {
                            if (focused.value) highlight else Color.Transparent
                        }
                        .padding(LocalNrkDimensions.current.nrkExtraSmall),
                    setHighlighted = { width -> highlightBackground.value = width },
                )
            }
        }
    }
}
