/*
 * Renders the season list of a bottom sheet as a focusable LazyColumn with an optional animated
 * title. SeasonPicker keeps one FocusRequester and one BringIntoViewRequester per row, indexed in
 * parallel with navigationItems, plus a selected-id state shared by every row's
 * SeasonFocusHandler. Focus landing on a row reports that season through onSeasonChanged, while
 * the accessibility click reports it through onSeasonGroupClick. SeasonListItem draws each row
 * from its selected and focused flags, and a LaunchedEffect runs ScrollToSelectedSeason to bring
 * the selected row on screen while the title is shown.
 */
package app.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.components.StyledText
import app.locals.LocalIconFlag
import app.series2.SeasonNode
import app.theme.BackgroundColorLocal
import app.theme.ColorSchemeLocal
import app.theme.LocalDimensions
import app.theme.LocalSeriesDimensions
import app.theme.LocalShapes
import app.theme.LocalTypography
import app.theme.bottomOffsetSpec
import app.theme.resolveAdultShape
import epg.SeasonId
import kotlinx.collections.immutable.ImmutableList
import modifiers.conditional
import modifiers.drawBackground
import modifiers.fadingEdge

@Composable
internal fun SeasonListItem(
    season: SeasonNode.Season,
    isSelected: Boolean,
    hasFocus: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = ColorSchemeLocal.current

    // Focus wins over selection: a focused row gets the light background even when selected, a
    // selected unfocused row gets the dark one, and any other row stays transparent, with each
    // change animated.
    val bgColor = animateColorAsState(
        targetValue = when {
            hasFocus -> colors.light
            isSelected -> colors.dark
            else -> Color.Transparent
        },
        label = "backgroundColor",
    )

    // The text contrasts with the background: dark on the light focused background, white when the
    // season has available episodes, and the disabled color otherwise.
    val textColor = animateColorAsState(
        targetValue = when {
            hasFocus -> colors.dark
            season.hasAvailableEpisodes -> colors.white
            else -> colors.disabledOnMedium
        },
        label = "textColor",
    )

    // The animated colors are passed as lambdas, so their values are read where drawBackground and
    // StyledText invoke them rather than while this Row is composed.
    Row(
        modifier = modifier
            .height(LocalDimensions.current.large)
            .fillMaxWidth(fraction = 1f)
            .animateContentSize()
            .drawBackground(
                shape = LocalShapes.current.resolveAdultShape { it.medium },
                background = { bgColor.value },
            )
            .padding(horizontal = LocalDimensions.current.small),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val fontStyle = LocalTypography.current.subhead1
        // When the season has a selected entry among filterSeasons, that entry's title is shown
        // instead of the season's own title.
        val text = season.filterSeasons().firstOrNull { it.isSelected }?.title ?: season.title

        StyledText(
            text = text.asString(),
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .testTag("SeasonText"),
            color = { textColor.value },
            style = fontStyle,
        )

        // Only seasons with children get a chevron, and LocalIconFlag picks the left-pointing
        // drawable over the right-pointing one. The icon has no description because the picker
        // sets the whole row's semantics through SeasonItemSemantics.
        if (season.hasChildren) {
            val id =
                if (LocalIconFlag.current) R.drawable.ic_chevron_left_small_48
                else R.drawable.ic_chevron_right_small_48

            Icon(
                painter = painterResource(id = id),
                contentDescription = null,
                modifier = Modifier.size(size = 20.dp),
                tint = textColor.value,
            )
        }
    }
}

@OptIn(
    ExperimentalComposeUiApi::class,
    ExperimentalFoundationApi::class,
)
@Composable
fun SeasonPicker(
    navigationItems: ImmutableList<SeasonNode.Season>,
    columnScope: ColumnScope,
    title: String,
    seasonListState: LazyListState,
    showTitle: Boolean,
    focusRequesterUp: FocusRequester,
    episodeListFocusRequester: FocusRequester,
    onPreviewKeyEvent: (KeyEvent) -> Boolean,
    onSeasonChanged: (SeasonNode.Season) -> Unit,
    onSeasonGroupClick: (SeasonNode.Season) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // Keyed on navigationItems, so a new list resets the shared selected id to that list's
    // selected season; first throws when no item is selected, so the list must contain a selected
    // season.
    val selectedSeasonIdState = remember(navigationItems) {
        val selectedSeason = navigationItems.first {
            it.isSelected
        }

        mutableStateOf(
            SeasonId(selectedSeason.seasonId),
        )
    }

    // Keyed on the item count, so the requesters survive list changes of equal size and are
    // rebuilt when rows are added or removed; row i always uses focusRequesters[i].
    val focusRequesters = remember(navigationItems.size) {
        List(navigationItems.size) {
            FocusRequester()
        }
    }

    // The same per-row scheme for bring-into-view requesters, which ScrollToSelectedSeason looks
    // up by the selected row's index.
    val semanticsCollectionItems = remember(navigationItems.size) {
        List(navigationItems.size) {
            BringIntoViewRequester()
        }
    }

    val seasonPickerVerticalPadding = LocalSeriesDimensions.current.seasonPickerVerticalPadding

    // When focus enters the picker, it is sent to the selected row, or to the first row when none
    // is selected.
    val focusPropertyModifier = modifier.focusProperties {
        enter = {
            val item = navigationItems.firstOrNull { item ->
                item.isSelected
            } ?: navigationItems.first()
            val index = navigationItems.indexOf(item)

            when {
                // Each row owns the requester at its own index, so entering focus lands on that
                // row.
                index in focusRequesters.indices -> focusRequesters[index]
                seasonListState.canScrollForward -> episodeListFocusRequester
                else -> focusRequesterUp
            }
        }
    }

    Column(
        modifier = focusPropertyModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AnimatedSeasonTitle(
            showTitle = showTitle,
            columnScope = columnScope,
            modifier = Modifier.testTag(title),
            title = title,
        )

        val color = BackgroundColorLocal.current

        // Key events reach onPreviewKeyEvent before any row sees them. With the title shown, the
        // list gets a fading edge in the background color, vertical padding of
        // seasonPickerVerticalPadding and 8 dp between rows; without it, rows sit flush with no
        // padding or gaps.
        LazyColumn(
            modifier = Modifier
                .onPreviewKeyEvent(onPreviewKeyEvent)
                .conditional(
                    condition = showTitle,
                    ifTrue = {
                        Modifier.fadingEdge(
                            height = seasonPickerVerticalPadding,
                            fadeSize = 24.dp,
                            solidColor = color.value,
                        )
                    },
                )
                .semantics {
                    // Declares a one-column collection of navigationItems.size rows, which the
                    // per-row CollectionItemInfo indices fill in.
                    collectionInfo = CollectionInfo(
                        rowCount = navigationItems.size,
                        columnCount = 1,
                    )
                },
            state = seasonListState,
            contentPadding = PaddingValues(vertical = if (showTitle) seasonPickerVerticalPadding else 0.dp),
            verticalArrangement = Arrangement.spacedBy(if (showTitle) 8.dp else 0.dp),
            content = {
                itemsIndexed(navigationItems) { index, item ->
                    val rowFocused = remember { mutableStateOf(false) }
                    // The dark selected background follows item.isSelected, not the shared
                    // selected-id state. The first onFocusChanged only drives the focus highlight;
                    // the second passes focus to SeasonFocusHandler, which updates the shared id
                    // and reports the season through onSeasonChanged. The accessibility click from
                    // SeasonItemSemantics goes to onSeasonGroupClick, which is also handed to the
                    // clickable's action.
                    SeasonListItem(
                        season = item,
                        isSelected = item.isSelected,
                        hasFocus = rowFocused.value,
                        modifier = Modifier
                            .testTag("${item.seasonId}-list-item")
                            .clearAndSetSemantics(
                                SeasonItemSemantics(
                                    season = item,
                                    context = context,
                                    index = index,
                                    onSeasonSelected = onSeasonGroupClick,
                                ),
                            )
                            .focusRequester(
                                focusRequester = focusRequesters[index],
                            )
                            .bringIntoViewRequester(semanticsCollectionItems[index])
                            .onFocusChanged { rowFocused.value = it.isFocused }
                            .onFocusChanged(
                                SeasonFocusHandler(
                                    season = item,
                                    onSeasonSelected = onSeasonChanged,
                                    selectedSeasonState = selectedSeasonIdState,
                                ),
                            )
                            .clickable(
                                onClick = SeasonSelectAction2(
                                    onSeasonSelected = onSeasonGroupClick,
                                    season = item,
                                ),
                            ),
                    )
                }
            },
        )
    }

    // Reruns whenever showTitle or the list changes, cancelling any scroll still running under the
    // previous keys. Because includeSelected is showTitle, the list only scrolls while the title
    // is shown.
    LaunchedEffect(
        key1 = showTitle,
        key2 = navigationItems,
        block = {
            ScrollToSelectedSeason(
                seasons = navigationItems,
                includeSelected = showTitle,
                navigationState = seasonListState,
                seasonItems = semanticsCollectionItems,
            )
        },
    )
}

@Composable
private fun AnimatedSeasonTitle(
    showTitle: Boolean,
    columnScope: ColumnScope,
    title: String,
    modifier: Modifier,
) {
    // The title slides in while expanding from the top and hides by sliding out while shrinking
    // toward the top. All four parts use bottomOffsetSpec, so the slide and the size change stay
    // in step.
    AnimatedVisibility(
        visible = showTitle,
        enter = slideInVertically(animationSpec = bottomOffsetSpec()) +
            expandVertically(
                animationSpec = bottomOffsetSpec(),
                expandFrom = Alignment.Top,
            ),
        exit = slideOutVertically(animationSpec = bottomOffsetSpec()) +
            shrinkVertically(
                animationSpec = bottomOffsetSpec(),
                shrinkTowards = Alignment.Top,
            ),
    ) {
        Row(
            modifier = with(columnScope) {
                Modifier
                    .align(Alignment.Start)
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The caller's modifier, which carries the test tag, is given weight 1 so the title
            // takes the row's remaining width.
            StyledText(
                text = title,
                modifier = modifier.weight(
                    weight = 1f,
                    fill = true,
                ),
                color = {
                    onLight
                },
                style = LocalTypography.current.headline2,
            )
        }
    }
}
