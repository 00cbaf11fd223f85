/*
 * Shows one of three layouts depending on the recommendations state: a three-column grid of real
 * items, a three-cell shimmer placeholder grid, or an error panel with a title, description and
 * retry button. In the loaded case, the grid state, a per-item list of focus requesters and the
 * saved index of the last focused item go to both the grid's focus-properties handler and its cell
 * builder. The loaded case also sets the ambient displayed flag once. While loading, any focus
 * entering the placeholders is sent to the season picker.
 */
package app.ui.details

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.tv.material3.Text
import components.FargerikText
import components.PrimaryLargeFargerikButton
import locals.LocalRecommendationsDisplayed
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.shimmerPulse
import app.film.ui.RecommendationsState
import app.film.ui.UiEvent
import theme.LocalSelrilixShapes
import theme.LocalSelrilixSpacing
import theme.LocalSelrilixTypography
import theme.localizedString

/**
 * Shows the film recommendations grid, a loading placeholder grid or the error content.
 */
@Composable
fun FilmRecommendationsTv(
    recommendations: RecommendationsState,
    seasonPickerFocusRequester: FocusRequester,
    paddingValues: PaddingValues,
    onAction: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Called unconditionally before the when, so the same grid state is kept while the state moves
    // between branches.
    val gridState = rememberLazyGridState()
    // Index of the last focused recommendation.
    val pickerState = rememberSaveable { mutableIntStateOf(0) }
    when (recommendations) {
        is RecommendationsState.Success2 -> {
            val items = recommendations.recommendations
            val size = items.size
            // Creates one requester per item and rebuilds them only when the item count changes. A
            // new list with the same count keeps the old requesters.
            val focusRequesters = remember(size) { List(items.size) { FocusRequester() } }
            val recommendationsDisplayed = LocalRecommendationsDisplayed.current
            // Keyed on the ambient holder, so a different holder gets its own setter.
            val stateSetter = remember(recommendationsDisplayed) {
                FilmRecommendationsStateSetter(recommendationsDisplayed)
            }
            // The Unit key runs the setter once while this branch stays composed, so the flag
            // becomes true after the loaded grid's first composition. Leaving and re-entering the
            // Success2 branch launches it again.
            LaunchedEffect(Unit, block = stateSetter)
            // Rebuilt only when one of these inputs changes, so the grid modifier keeps the same
            // focus-properties instance across recompositions.
            val focusProperties = remember(gridState, pickerState, focusRequesters, seasonPickerFocusRequester) {
                FocusPropertiesLambda(gridState, focusRequesters, seasonPickerFocusRequester, pickerState)
            }
            // Keyed on the whole state object, so a new Success2 instance rebuilds the cell
            // content even when its items are equal.
            val gridContent = remember(recommendations, onAction, focusRequesters, pickerState) {
                LazyGridContentLambda(recommendations, onAction, focusRequesters, pickerState)
            }
            // With three fixed columns, items fill rows left to right. For example, item index 4
            // lands in row 1, column 1, counting from 0.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = modifier.focusProperties(focusProperties),
                state = gridState,
                contentPadding = paddingValues,
                verticalArrangement = Arrangement.spacedBy(LocalSelrilixSpacing.current.medium),
                horizontalArrangement = Arrangement.spacedBy(LocalSelrilixSpacing.current.large),
                content = gridContent,
            )
        }
        is RecommendationsState.Loading -> {
            // No grid state is passed, so this placeholder grid does not share its scroll position
            // with the loaded grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = modifier.focusProperties {
                    // Focus entering the placeholders is redirected to the season picker, and the
                    // requested direction is kept.
                    onEnter = { seasonPickerFocusRequester.requestFocus(requestedFocusDirection) }
                },
                contentPadding = paddingValues,
                verticalArrangement = Arrangement.spacedBy(LocalSelrilixSpacing.current.medium),
                horizontalArrangement = Arrangement.spacedBy(LocalSelrilixSpacing.current.small),
            ) {
                // Three placeholders fill exactly one row of the three-column grid.
                items(3) {
                    // Each cell is 1.77 times as wide as it is tall and is focusable, so the grid
                    // has focus targets while it shimmers.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.77f)
                            .shimmerPulse(
                                ShimmerHighlightColor,
                                ShimmerBaseColor,
                                LocalSelrilixShapes.current.card
                            )
                            .focusable()
                    )
                }
            }
        }
        is RecommendationsState.Error -> {
            // Fills the available space and applies the same padding values the grid uses.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // Mapper objects are passed instead of colors, so the theme resolves the dark
                // background, the white title and the whiteMedium30 description.
                Column(
                    modifier = Modifier
                        .selrilixBackground(0, SelrilixBackgroundMapper)
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalSelrilixSpacing.current.xxLarge,
                            vertical = LocalSelrilixSpacing.current.xLarge
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The retry callback comes from the error state itself, so this composable
                    // needs no separate retry parameter.
                    val content = recommendations.content
                    FargerikText(
                        text = content.title,
                        color = SelrilixTextPrimaryMapper,
                        style = LocalSelrilixTypography.current.title,
                    )
                    Spacer(Modifier.height(LocalSelrilixSpacing.current.small))
                    FargerikText(
                        text = content.description,
                        color = SelrilixTextSecondaryMapper,
                        style = LocalSelrilixTypography.current.body,
                    )
                    Spacer(Modifier.height(LocalSelrilixSpacing.current.medium))
                    PrimaryLargeFargerikButton(
                        modifier = Modifier.wrapContentSize(),
                        onClick = content.onRetry,
                    ) { contentColor ->
                        Text(
                            text = localizedString(2131886958),
                            color = contentColor,
                            style = LocalSelrilixTypography.current.title,
                        )
                    }
                }
            }
        }
    }
}
