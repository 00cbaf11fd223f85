package app.pages.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.plugs.Plug
import app.plugs.withImpression
import app.section.LayoutSection
import app.section.PlugContainer
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.ui.compose2.attemptFocus
import app.common.NavigationModel
import app.di5.PageState
import app.plug.Navigable
import app.pages.FrontPageSecondaryViewModel
import app.plugs.SectionItem

/**
 * Renders a grid page state using SectionItem.
 */
@Composable
fun PagePlugContent(
    content: PageState.GridPageState,
    padding: PaddingValues,
    viewModel: FrontPageSecondaryViewModel,
    onClick: (NavigationModel) -> Unit,
) {
    SectionItem(
        section = content.grid,
        topSection = content.topSection,
        paddingValues = padding,
        onClick = remember(viewModel, onClick) {
            { navigable: Navigable ->
                // Remembered on view model and callback so SectionItem gets a stable lambda until
                // either one changes.
                handleDeeplink(navigable, viewModel, onClick)
            }
        },
        onImpression = remember(viewModel) {
            // The bound reference stays the same while the view model does, so items are not
            // recomposed for a new onImpression.
            viewModel::onPlugImpression
        },
    )
}

/**
 * Renders the sections of a sectioned page state as a column of rows: the section title above a
 * row of plug cards. Sections that hold no plugs are skipped.
 */
@Composable
fun PageSections(
    sections: List<LayoutSection>,
    padding: PaddingValues,
    viewModel: FrontPageSecondaryViewModel,
    onClick: (NavigationModel) -> Unit,
    modifier: Modifier,
) {
    val dimensions = LocalNrkDimensions.current
    val onPlugClick = remember(viewModel, onClick) {
        { navigable: Navigable -> handleDeeplink(navigable, viewModel, onClick) }
    }
    val onImpression = remember(viewModel) { viewModel::onPlugImpression }
    // As the TV page's first-item focus: once a tile can take focus, focus enters the page there.
    val firstItem = remember { FocusRequester() }
    val entered = remember { mutableStateOf(false) }
    val canFocus = sections.any { section -> section is PlugContainer<*> && section.plugs.any { it is Navigable } }
    LaunchedEffect(canFocus) {
        if (canFocus && !entered.value) {
            withFrameNanos { }
            firstItem.attemptFocus("PageSections first item")
            entered.value = true
        }
    }
    LazyColumn(
        modifier = modifier.focusRequester(firstItem),
        contentPadding = padding,
        verticalArrangement = Arrangement.spacedBy(dimensions.nrkMediumLarge),
    ) {
        items(sections.filterIsInstance<PlugContainer<*>>(), key = { (it as LayoutSection).sectionId }) { section ->
            Column(Modifier.testTag("page-section-${(section as LayoutSection).sectionId}")) {
                section.title?.let { title ->
                    Text(
                        text = title,
                        modifier = Modifier.padding(horizontal = dimensions.defaultPageMargin),
                        style = TypographyStyles.cache.current.title3,
                    )
                }
                LazyRow(
                    contentPadding = PaddingValues(horizontal = dimensions.defaultPageMargin),
                    horizontalArrangement = Arrangement.spacedBy(dimensions.gridSpacing),
                ) {
                    itemsIndexed(section.plugs, key = { _, plug -> plug.plugId }) { index, plug ->
                        // Five cards fill the screen width, so the next ones show when focus moves right.
                        Column(Modifier.fillParentMaxWidth(0.2f)) {
                            Plug(
                                plug = plug,
                                index = index,
                                isGrid = true,
                                withImpression = plug.withImpression(),
                                onClick = onPlugClick,
                                onImpression = onImpression,
                            )
                        }
                    }
                }
            }
        }
    }
}
