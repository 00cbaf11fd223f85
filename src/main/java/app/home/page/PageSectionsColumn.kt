package app.home.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.plug.Navigable
import app.plugs.HeroPlug
import app.plugs.Plug
import app.plugs.withImpression
import app.section.CardsSection
import app.section.ContentSection
import app.section.HeroSection
import app.section.PlugContainer
import app.section.QuestionnaireSection
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import epg.ContextMenuModel
import kotlinx.collections.immutable.ImmutableList
import questionnaire.ui.QuestionnaireItem
import app.plug.SnowplowPlug

/**
 * Lists the sections of a page in one lazy column: the featured (hero) section as one wide card,
 * each section that holds plugs with its title above a row of its plugs, as the TV page does, and
 * the page's questionnaire. The callbacks for see-all, section, search, context
 * menu, cross-domain favourite and login are taken for the section kinds that offer them; the plug
 * rows use only the click and impression callbacks.
 */
@Composable
fun pageSections(
    sections: ImmutableList<ContentSection>,
    onPlugClick: (Navigable) -> Unit,
    clearFocus: () -> Unit,
    onImpression: (SnowplowPlug) -> Unit,
    onSeeAllClick: (Any?) -> Unit,
    onSectionClick: (Any?) -> Unit,
    openSearch: () -> Unit,
    openContextMenu: (ContextMenuModel) -> Unit,
    onCrossDomainFavorite: (CardsSection.Item.Card) -> Unit,
    onLogin: () -> Unit,
    animationsEnabled: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier,
    listState: LazyListState,
) {
    val dimensions = LocalNrkDimensions.current
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(dimensions.nrkMediumLarge),
    ) {
        items(sections.filter { it is PlugContainer<*> || it is HeroSection || it is QuestionnaireSection }, key = { it.sectionId }) { section ->
            // The page's questionnaire (SPORT_FEEDBACK): its texts and the button that opens its dialog.
            if (section is QuestionnaireSection) {
                QuestionnaireItem(section.plug.questionnaireItem, Modifier.testTag("page-section-${section.sectionId}"))
                return@items
            }
            if (section is HeroSection) {
                HeroPlug(
                    section,
                    // Below the tab menu's row (as the sections' titles are), so UP from the hero reaches the menu.
                    Modifier.padding(start = dimensions.defaultPageMargin, end = dimensions.defaultPageMargin, top = dimensions.nrkLarge)
                        .testTag("page-section-${section.sectionId}"),
                    onPlugClick,
                    onImpression,
                )
                return@items
            }
            section as PlugContainer<*>
            Column(Modifier.testTag("page-section-${section.sectionId}")) {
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
