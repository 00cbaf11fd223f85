/*
 * Draws nothing for an empty list; otherwise lays the cards out in a horizontally scrolling lazy
 * row. Focus leaving the row upward goes to the given requester. Each card hands its own item to
 * the focus and click callbacks, and stacks a 16:9 image above the text block.
 */
package app.recommendations.row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.callbacks.RecommendationCardContent
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkImage
import film.FilmItemData
import kotlinx.collections.immutable.ImmutableList

/**
 * A page's recommendations in one row of cards, each its image over its title and description. Up
 * from the row goes to [upFocusRequester]; a card reports [onFocused] when it gets the focus and
 * [onClick] when it is clicked.
 */
@Composable
fun RecommendationsRow(
    recommendations: ImmutableList<FilmItemData>,
    upFocusRequester: FocusRequester,
    onFocused: (FilmItemData) -> Unit,
    onClick: (FilmItemData) -> Unit,
    modifier: Modifier,
) {
    // Returning before anything is emitted means an empty list takes no space and adds no padding
    // or focus target.
    if (recommendations.isEmpty()) return
    val dimensions = LocalNrkDimensions.current
    // The `up` focus property is set on the row itself, so pressing up from any card goes to the
    // same requester, whichever card has the focus.
    LazyRow(
        modifier = modifier.fillMaxWidth().focusProperties { up = upFocusRequester },
        contentPadding = PaddingValues(horizontal = dimensions.defaultPageMargin, vertical = dimensions.nrkMedium),
        horizontalArrangement = Arrangement.spacedBy(dimensions.gridSpacing),
    ) {
        // Ids must be unique within the list, because the lazy row rejects duplicate keys. The key
        // also keeps each card's remembered state with its item when the list changes order.
        items(recommendations, key = { it.id }) { recommendation ->
            Card(
                onClick = { onClick(recommendation) },
                colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                modifier = Modifier
                    .width(CARD_WIDTH)
                    .onFocusChanged { if (it.isFocused) onFocused(recommendation) },
            ) {
                // This padding sits inside the fixed card width, so it narrows the image and the
                // text.
                Column(modifier = Modifier.padding(dimensions.nrkExtraSmall)) {
                    // The height follows the width. Without the padding, a 260dp card would give a
                    // 146.25dp image (260 × 9 / 16).
                    NrkImage(
                        images = recommendation.images,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    )
                    // The state is remembered inside the item's scope, so each card gets its own
                    // instance, starting at 2, and keeps it across recompositions.
                    RecommendationCardContent(recommendation, remember { mutableIntStateOf(2) })
                }
            }
        }
    }
}

/**
 * This is a fixed width for every card on every screen; cards beyond the visible width are reached
 * by scrolling the row.
 */
private val CARD_WIDTH = 260.dp
