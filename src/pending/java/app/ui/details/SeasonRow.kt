/*
 * Lays out the season row of the details screen: a season navigation list above an AnimatedContent
 * area that switches sections by film.seasonPage.id. The column moves by the animated bottom
 * offset derived from the scroll state, and the content area moves down by the top padding while
 * collapsed. The whole row is drawn transparent when isExpanded is true. Three focus requesters
 * are tied together: the season picker, the content area, and the previous element, which is
 * reached by moving left.
 */
package app.ui.details

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.bottomsheet.SeasonNavigationList
import app.film.ui.RecommendationsState
import app.film.ui.Success2
import app.film.ui.UiEvent
import app.layout.DetailsScrollState
import app.layout.LocalSeriesDimensions
import app.layout.bottomOffsetSpec
import app.layout.rememberAnimatedBottomOffset
import app.theme.dpToPx

@Composable
fun seasonRow(
    film: Success2,
    recommendations: RecommendationsState,
    scrollState: DetailsScrollState,
    isExpanded: Boolean,
    contentHeight: Dp,
    offset: Dp?,
    previousFocusRequester: FocusRequester,
    seasonPickerFocusRequester: FocusRequester,
    contentFocusRequester: FocusRequester,
    onAction: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val bottomOffset = rememberAnimatedBottomOffset(scrollState)
    // Converted to pixels because IntOffset takes whole-pixel values.
    val topPaddingPx = dpToPx(LocalSeriesDimensions.current.seriesTopColumnVerticalPadding)
    // The content slides down by the top padding while the row is collapsed
    val contentOffset = animateIntOffsetAsState(
        targetValue = if (isExpanded) IntOffset(0, 0) else IntOffset(0, topPaddingPx),
        animationSpec = bottomOffsetSpec(),
        label = "contentOffset",
    )
    // hasFocus is reported, so the event carries true while any descendant, whether the picker or
    // the content, holds focus.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { onAction(UiEvent.SeasonRowFocusChanged(it.hasFocus)) }
            .offset { IntOffset(0, bottomOffset.value) }
            .alpha(if (!isExpanded) 1.0f else 0.0f),
    ) {
        val seasonListState = rememberLazyListState()
        // The picker receives AlwaysFalsePredicate and an empty lambda as its last callback; each
        // season choice is forwarded to onAction as SeasonSelected.
        SeasonNavigationList(
            film.navigationItems,
            offset,
            film.selectedSeason,
            seasonListState,
            isExpanded,
            previousFocusRequester,
            contentFocusRequester,
            AlwaysFalsePredicate,
            { onAction(UiEvent.SeasonSelected(it)) },
            {},
            Modifier
                .padding(
                    start = LocalSeriesDimensions.current.horizontalPadding,
                    top = LocalSeriesDimensions.current.seriesTopColumnVerticalPadding,
                )
                .width(190.dp)
                .focusRequester(seasonPickerFocusRequester),
        )
        // Built anew on each recomposition, so the transition content sees the current expanded
        // flag, offset and film.
        val content = SeasonContentTransition(recommendations, seasonPickerFocusRequester, isExpanded, offset, onAction, film)
        AnimatedContent(
            targetState = film.seasonPage.id,
            modifier = Modifier
                .height(contentHeight)
                .fillMaxWidth()
                .focusRequester(contentFocusRequester)
                .focusProperties {
                    // Moving left from the content goes to the previous requester, and moving up
                    // returns to the season picker.
                    left = previousFocusRequester
                    up = seasonPickerFocusRequester
                }
                .focusTarget()
                .offset { contentOffset.value },
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { seasonId ->
            content(this, seasonId)
        }
    }
}
