/*
 * Turns one cards section into a flow of filled-in sections by combining the loaded plugs with the
 * cached card states. Each plug ref in the section becomes either a placeholder, when its plug is
 * not loaded, or a fully styled card. invoke builds the per-emission list of items. CardsFlow and
 * its SectionMapCollector then put each list into a copy of the section template. Nothing is built
 * until the returned flow is collected.
 */
package app.page.mapping

import app.common.ImageSelector
import app.navigation4.buildItem
import app.navigation4.toDestination
import app.profile.data.ActiveProfile
import app.section.CardsSection.Item
import app.tasks.ColorUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.PlugSpec

// Builds the flow of a cards section from the loaded plugs and the cached card states
class CardsFlowLambda(
    private val provider: CardsSectionProvider,
    private val sectionContent: CardsSection,
    private val sectionConfig: ActiveProfile?,
    private val sectionId: String,
    private val sectionIndex: Int,
    private val sectionTemplate: app.section.CardsSection,
) {

    suspend operator fun invoke(): Flow<app.section.CardsSection> {
        val flow = provider.plugProvider.getPlugFlow()
        val followState = provider.followState
        // combine waits until both the plug flow and followState have emitted once. After that,
        // every new value from either source rebuilds the whole item list, so cards always reflect
        // the latest plugs and states together.
        val items = combine(flow, followState) { plugsById, cardsByKey ->
            persistentListOf<Item>().mutate { cards ->
                sectionContent.pageSection.plugs.withIndex().forEach { (index, ref) ->
                    val cardId = index.toString()

                    // A ref whose plug is missing from the current map yields a placeholder that
                    // keeps the ref. This keeps one item per ref, so for refs A, B, C with only B
                    // loaded the ids are still "0", "1" and "2".
                    val plugDto = plugsById[ref.ref]
                    if (plugDto == null) {
                        cards.add(
                            Item.Placeholder(
                                id = cardId,
                                plugRef = ref
                            )
                        )
                        // The return only skips the rest of this ref's work; the loop continues
                        // with the next index.
                        return@forEach
                    }
                    // plugDto is used as its own type for the navigation helpers and as PlugSpec
                    // for the style, text and image fields.
                    val plug = plugDto as PlugSpec

                    // Cards without a cached state are looked up on demand
                    val card = cardsByKey[cardId] ?: provider.getManualFavourite(sectionConfig, plug)
                    // Both the destination and the item record are derived from the same plug
                    // value, so they describe the same card.
                    val destination = plugDto.toDestination()
                    // Card index is the card's real position in the section.
                    val plugItem = plugDto.buildItem(
                        sectionContent,
                        sectionTitle = sectionId,
                        page = sectionIndex,
                        plugIndex = index
                    )

                    val style = plug.style
                    // When the plug has no label, the card content is an empty string instead of
                    // null.
                    val textsLabel = plug.textsLabel ?: ""
                    // The border effects are copied into an immutable list so that the emitted
                    // card holds an immutable value.
                    val borderEffects = style.borderEffects.toImmutableList()
                    // The images keep the order of webImages and carry only their url and width;
                    // with no web images the list is empty.
                    val images =
                        persistentListOf<ImageSelector.Image>().mutate { list ->
                            for (image in plug.images.webImages) {
                                list.add(ImageSelector.Image(image.url, image.width))
                            }
                        }
                    // Every color slot of the style goes through ColorUtils.toColor separately,
                    // one slot per Colors field.
                    val colors = Item.Card.Colors(
                        headline = ColorUtils.toColor(style.colors.headline),
                        subtext = ColorUtils.toColor(style.colors.subtext),
                        button = ColorUtils.toColor(style.colors.button),
                        divider = ColorUtils.toColor(style.colors.divider),
                        thumbnailessNoBackground = ColorUtils.toColor(style.colors.thumbnailessNoBackground),
                        poweredText = ColorUtils.toColor(style.colors.poweredText),
                        disclaimers = ColorUtils.toColor(style.colors.disclaimers)
                    )

                    val textLayoutHorizontalAlignment = style.horizontalAlignment.toString()
                    // valueOf matches by constant name, so a style type whose name has no
                    // Item.Card.Type constant throws IllegalArgumentException.
                    val cardStyle = Item.Card.Type.valueOf(style.type.toString())
                    // When labels is null, the card gets a null top-right label.
                    val topRightLabel = plug.labels?.topRightLabel

                    cards.add(
                        Item.Card(
                            id = cardId,
                            destination = destination,
                            itemForPlug = plugItem,
                            hubSkeletonIdentifier = style.hubSkeletonIdentifier,
                            skeletonIdentifier = style.skeletonIdentifier,
                            disclaimer = plug.disclaimer,
                            content = textsLabel,
                            description = plug.description,
                            cardType = cardStyle,
                            borderEffects = borderEffects,
                            images = images,
                            colors = colors,
                            horizontalAlignment = textLayoutHorizontalAlignment,
                            cardData = card,
                            topRightLabel = topRightLabel
                        )
                    )
                }
            }
        }
        // Only wraps the combined flow; collection, and with it every lookup, happens later in
        // CardsFlow.collect.
        return CardsFlow(items, sectionTemplate)
    }

    class CardsFlow(
        private val flow: Flow<ImmutableList<app.section.CardsSection.Item>>,
        private val sectionTemplate: app.section.CardsSection
    ) : Flow<app.section.CardsSection> {
        /**
         * Each collect starts its own collection of the combined flow, so each collector gets its
         * own run of combine.
         */
        override suspend fun collect(collector: FlowCollector<app.section.CardsSection>) {
            flow.collect(
                SectionMapCollector(
                    collector,
                    sectionTemplate
                )
            )
        }

        /**
         * Maps every emitted item list to the template with only plugs replaced, so titles and
         * other template fields stay the same across emissions.
         */
        class SectionMapCollector(
            private val collector: FlowCollector<app.section.CardsSection>,
            private val sectionTemplate: app.section.CardsSection
        ) : FlowCollector<ImmutableList<app.section.CardsSection.Item>> {
            override suspend fun emit(value: ImmutableList<app.section.CardsSection.Item>) {
                collector.emit(sectionTemplate.copy(plugs = value))
            }
        }
    }
}
