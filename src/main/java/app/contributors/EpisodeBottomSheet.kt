/*
 * Shows an episode's details as one vertical lazy list: a title, the description, a "short
 * details" header with the colourful details section, then a "link details" header with one row
 * per contributor group. Each focusable item remembers its own MutableInteractionSource and turns
 * its focus into a State<Boolean>. That flag switches the item's rounded background between light
 * and transparent. The focusable items sit in column 0 of the focus grid: the description in row
 * 0, the details in row 1, and contributor rows after them. All contributor rows share one width
 * state, which any of them can overwrite.
 */
package app.contributors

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
import app.compose3.StyledText as SelrilixText
import cg.DetailsState
import app.focus.focusPosition
import app.theme.LocalDimensions
import app.theme.ColorSchemeLocal.LocalColors as LocalSelrilixColors
import app.theme.TypographyStyles.cache as LocalTypography
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

@Composable
fun EpisodeBottomSheet(
    episodeBottomSheetModel: DetailsState.Success,
    modifier: Modifier,
) {

    val listState = rememberLazyListState()
    // Starts at 130.dp and holds the width a contributor row last reported through updateMaxWidth.
    // Every row reads it as maxWidth, so one row's report changes what the others receive.
    val highlightBackground = remember { mutableStateOf(130.dp) }
    // The Int overload gives a corner radius of 6 percent of the shorter side. One instance is
    // shared by the backgrounds of all focusable items.
    val shape = RoundedCornerShape(6)
    LazyColumn(
        state = listState,
        modifier = modifier,
        contentPadding = PaddingValues(vertical = LocalDimensions.current.large)
    ) {
        // The title is made non-focusable, so D-pad focus starts on the description rather than on
        // this heading.
        item {
            Text(
                text = episodeBottomSheetModel.description.title,
                style = LocalTypography.current.title3,
                modifier = Modifier
                    .padding(
                        start = LocalDimensions.current.extraSmall,
                        top = LocalDimensions.current.extraSmall
                    )
                    .focusable(false)
            )
        }
        item {
            // The source is remembered inside the item, so each item keeps its own focus tracking
            // across recompositions. Focusing one item does not highlight another.
            val interactionSource = remember { MutableInteractionSource() }
            val highlighted = interactionSource.collectIsFocusedAsState()

            // Focus switches both the background and the text colour, so focused text stays
            // readable against the light fill.
            SelrilixText(
                text = episodeBottomSheetModel.description.description,
                modifier = focusPosition(0, 0, Modifier.fillMaxWidth())
                    .focusable(interactionSource = interactionSource)
                    .selrilixShapeBackground(shape) {
                        if (highlighted.value) light else Color.Transparent
                    }
                    .padding(4.dp),
                style = LocalTypography.current.body,
                color = { if (highlighted.value) dark else white },
            )
        }

        item {
            // The header and its spacer share one lazy item, so they always scroll in and out
            // together.
            Text(
                text = stringResource(R.string.short_details),
                style = LocalTypography.current.caption1,
                modifier = Modifier
                    .padding(
                        top = LocalDimensions.current.medium,
                        start = LocalDimensions.current.extraSmall
                    )
                    .focusable(false)
            )

            Spacer(modifier = Modifier.height(LocalDimensions.current.small))
        }

        item {
            val interactionSource = remember { MutableInteractionSource() }
            val expandedDetails = interactionSource.collectIsFocusedAsState()
            // Besides the background, the section also gets the focus flag as highlighted, so it
            // can restyle its own content when focused.
            ColorfulSection(
                selrilix = LocalSelrilixColors.current,
                moreInformation = episodeBottomSheetModel.moreInformation,
                highlighted = expandedDetails.value,
                modifier = focusPosition(0, 1, Modifier.fillMaxWidth())
                    .focusable(interactionSource = interactionSource)
                    .selrilixShapeBackground(shape) {
                        if (expandedDetails.value) light else Color.Transparent
                    }
                    .padding(4.dp),
            )
        }

        item {
            Text(
                text = stringResource(R.string.link_details),
                style = LocalTypography.current.caption1,
                modifier = Modifier
                    .padding(
                        top = LocalDimensions.current.medium,
                        start = LocalDimensions.current.extraSmall
                    )
                    .focusable(false)
            )

            Spacer(modifier = Modifier.height(LocalDimensions.current.small))
        }
        // Each element of contributors is a pair: first is the row title and second is that
        // group's contributors. An empty list adds no rows after the headers.
        with(episodeBottomSheetModel.contributors) {
            // The index sets the focus row. For example, the contributor at index 2 gets row 4,
            // right below rows for indices 0 and 1.
            itemsIndexed(contributors) { index, contributor ->
                val interactionSource = remember { MutableInteractionSource() }
                val focused = interactionSource.collectIsFocusedAsState()
                ContributorsRow(
                    highlighted = focused.value,
                    title = contributor.first,
                    contributors = contributor.second,
                    maxWidth = highlightBackground.value,
                    // Rows 0 and 1 are the description and the details section
                    modifier = focusPosition(0, index + 2, Modifier.fillMaxWidth())
                        .focusable(interactionSource = interactionSource)
                        .selrilixShapeBackground(shape) {
                            if (focused.value) light else Color.Transparent
                        }
                        .padding(LocalDimensions.current.extraSmall),
                    updateMaxWidth = { width -> highlightBackground.value = width },
                )
            }
        }
    }
}
