/*
 * Draws the season picker as a centred vertical list of navigation sections. Each season is a
 * fixed-size focusable button, and a placeholder entry shows a load-more section. The list opens
 * positioned on the selected season, found once from the sections, and the focus requesters are
 * created around that same index. Row focus changes are handed to SelectIndexCallback with the row
 * index, and focus movement rules come from FocusPropertiesCallback. Clicks and back presses
 * become SeriesUiEvent values passed to onEvent, and a launched effect requests focus on the index
 * held by the focus holder.
 */
package app.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.focusing.attemptFocus
import app.theme.SelrilixComposeColors
import app.theme.LocalDimensions
import app.theme.LocalTypography
import app.theme.rememberLazyListFocusItemsWithIndex
import app.ui.compose3.SelrilixText
import app.ui.compose3.SeasonSelrilixButton
import app.ui.placement.LoadMoreSection
import cg.SeasonOverlay
import app.series2.SeasonNode
import series.common.SeriesUiEvent

@Composable
fun SeasonPickerOverlay(
    overlayUiModel: SeasonOverlay,
    onEvent: (SeriesUiEvent) -> Unit,
    modifier: Modifier,
) {
    val sections = overlayUiModel.navigationSections
    // When no season is selected, -1 is coerced to 0, so the list opens on the first section.
    val initialIndex = sections.indexOfFirst { it is SeasonNode.Season && it.isSelected }.coerceAtLeast(0)

    // Negative offset of half the window height, so the selected season starts near the middle.
    val overlayHalfHeight = -LocalWindowInfo.current.containerSize.height / 2

    // Index and offset are applied together; for example, a window 1080 pixels tall gives an
    // initial offset of -540.
    val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex, initialFirstVisibleItemScrollOffset = overlayHalfHeight)
    // Creates one requester per section, placeholders included, so slot positions match the
    // indices that itemsIndexed produces below.
    val focusRequesters = rememberLazyListFocusItemsWithIndex(itemCount = sections.size, focusedIndex = initialIndex)

    // Back only reports a dismiss event; closing the overlay is up to whoever handles onEvent.
    BackHandler { onEvent(SeriesUiEvent.OnSeasonPickerDismissed) }

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(vertical = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The row index is used as the key into focusRequesters, so this must stay the same list
        // whose size was passed as itemCount.
        itemsIndexed(overlayUiModel.navigationSections) { index, seasonItem ->
            when (seasonItem) {
                SeasonNode.Placeholder -> {
                    // Rebuilt only when onEvent changes, so the load-more callback keeps its
                    // identity across recompositions.
                    val loadMore = remember(onEvent) { ActionCallback(onEvent) }
                    LoadMoreSection(loadMore)
                }
                is SeasonNode.Season -> {
                    val season = seasonItem
                    // Placeholder rows also own a requester slot, but only season rows attach
                    // theirs through focusRequester.
                    val seasonFocusRequester = focusRequesters[index]
                    val seasonIndex = index
                    val seasonBase = Modifier.focusRequester(seasonFocusRequester)
                    // Keyed on the holder and index so each row's focus listener stays stable
                    // across recompositions.
                    val seasonOnFocus = remember(focusRequesters, seasonIndex) { SelectIndexCallback(focusRequesters, seasonIndex) }
                    val seasonFocusable = seasonBase.onFocusChanged(seasonOnFocus)
                    val seasonSized = seasonFocusable.height(LocalDimensions.current.large).width(240.dp)
                    // Rebuilt whenever the overlay model changes, because the callback receives
                    // the whole model along with the index.
                    val seasonProps = remember(overlayUiModel, seasonIndex) { FocusPropertiesCallback(seasonIndex, overlayUiModel) }
                    val seasonFocusProperties = seasonSized.focusProperties(seasonProps)
                    // Only the selected season gets the dark background; every other row stays
                    // transparent.
                    val onSelectedColor = { colors: SelrilixComposeColors -> if (season.isSelected) colors.dark else Color.Transparent }
                    // A click here sends a standard-season event with this season's id, whatever
                    // the series type.
                    val seasonOnClick = remember(onEvent, season) { { onEvent(SeriesUiEvent.OnStandardSeasonSelected(season.seasonId)); Unit } }

                    SeasonSelrilixButton(
                        modifier = seasonFocusProperties,
                        onBackground = onSelectedColor,
                        onClick = seasonOnClick,
                    ) { onSelectedTextColor: Color ->
                        val seasonTitle = season.title()
                        val currentTextStyle = LocalTypography.current.subhead1
                        val testModifier = Modifier.testTag(tag = "SeasonText")
                        // Seasons without available episodes get disabled text; otherwise the
                        // colour the button passes in is used. The lambda is remembered on both
                        // inputs, so it changes when either does.
                        val textColor = remember(season, onSelectedTextColor) {
                            { colors: SelrilixComposeColors ->
                                if (season.hasAvailableEpisodes) {
                                    onSelectedTextColor
                                } else {
                                    colors.disabledOnMedium
                                }
                            }
                        }
                        SelrilixText(
                            text = seasonTitle,
                            modifier = testModifier,
                            color = textColor,
                            textStyle = currentTextStyle,
                        )
                    }
                    // A 4 dp gap follows each season button; placeholder rows get no spacer.
                    Spacer(modifier = Modifier.height(height = 4.dp))
                }
            }
        }
    }

    // Keyed on Unit, so it runs once when the overlay enters composition and does not re-run when
    // sections change.
    LaunchedEffect(Unit) {
        // Focuses whichever index the holder stores at that moment; the string is a label passed
        // to attemptFocus.
        focusRequesters.requesters[focusRequesters.data.intValue].attemptFocus("SeasonPickerOverlay")
    }
}
