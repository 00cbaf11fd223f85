/*
 * Creates one flow of layout sections per page section by pairing a raw cards section with a
 * mapper and mapping that mapper over a single shared source of resolved plugs. The source is read
 * from the plug provider once, at construction, so every section created by one factory is derived
 * from the same plug maps. Mappers call back into the factory for toAction and liveProgramHelper.
 * The cinematic, hero and sidekick creators check the raw plug list first. When the layout cannot
 * be built, they log a non-fatal report and return null.
 */
package app.page.mapping

import app.livetv2.LiveProgramResolver
import app.section.LayoutSection
import epg.PageIdentifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import epg.ChannelId
import epg.SelrilixIdentifier
import epg.ProgramId
import epg.SeriesId
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import pages.models.CardsSection
import pages.models.PlugRef
import plug2.ChannelPlug
import plug2.EpisodePlug
import plug2.ExtraMaterialPlug
import plug2.LinkPlug
import plug2.LiveChannelProgramPlug
import plug2.PagePlug
import plug2.PlugDto
import plug2.PodcastPlug
import plug2.SeriesPlug
import plug2.StandaloneProgramPlug

class SectionFactory internal constructor(
    plugProvider: PlugProvider,
    val liveProgramHelper: LiveProgramResolver,
) {
    /**
     * This is obtained once when the factory is built and is handed to every section it creates.
     */
    private val plugSource: Flow<Map<PlugRef.Ref, PlugDto>> = plugProvider.getPlugFlow()

    // Each section flow maps every new plug map to the section with the plugs resolved so far.
    private fun buildSection(
        rawItemsFlow: Flow<Map<PlugRef.Ref, PlugDto>>,
        mapper: (Map<PlugRef.Ref, PlugDto>) -> LayoutSection,
    ): Flow<LayoutSection> = rawItemsFlow.map(mapper)

    /**
     * Each create call returns a new map over the shared source. Because Flow.map is lazy, nothing
     * is computed until the returned flow is collected.
     */
    fun createSection(rawSection: CardsSection, sectionId: String, sectionIndex: Int): Flow<LayoutSection> =
        buildSection(plugSource, StandardSectionMapper(rawSection, this, sectionId, sectionIndex))

    fun createCompactSection(rawSection: CardsSection, sectionId: String, sectionIndex: Int): Flow<LayoutSection> =
        buildSection(plugSource, PlugCollectionMapper(rawSection, this, sectionId, sectionIndex))

    /**
     * This follows the same pattern as the other creators, and the theme is only passed on to the
     * mapper.
     */
    fun createThemedSection(
        rawSection: CardsSection,
        theme: PageTheme,
        sectionId: String,
        sectionIndex: Int,
    ): Flow<LayoutSection> =
        buildSection(plugSource, MultiHeroMapper(rawSection, theme, this, sectionId, sectionIndex))

    fun createPersonalSection(
        rawSection: CardsSection,
        sectionId: String,
        sectionIndex: Int,
        hasVelviBex: Boolean,
        pageIdentifier: PageIdentifier,
    ): Flow<LayoutSection> =
        buildSection(
            plugSource,
            PortraitPlugListMapper(rawSection, this, sectionId, sectionIndex, hasVelviBex, pageIdentifier),
        )

    fun createChannelSection(rawSection: CardsSection, sectionId: String, sectionIndex: Int): Flow<LayoutSection> =
        buildSection(plugSource, LandscapeSectionMapper(rawSection, this, sectionId, sectionIndex))

    fun createFavoritesSection(
        rawSection: CardsSection,
        sectionId: String,
        sectionIndex: Int,
        hasVelviBex: Boolean,
        pageIdentifier: PageIdentifier,
    ): Flow<LayoutSection> =
        buildSection(
            plugSource,
            LandscapePlugListMapper(rawSection, this, sectionId, sectionIndex, hasVelviBex, pageIdentifier),
        )

    fun createRecommendedSection(
        rawSection: CardsSection,
        sectionId: String,
        sectionIndex: Int,
        hasVelviBex: Boolean,
        pageIdentifier: PageIdentifier,
    ): Flow<LayoutSection> =
        buildSection(plugSource, SectionMapper(rawSection, this, sectionId, sectionIndex, hasVelviBex, pageIdentifier))

    fun createEditorialSection(rawSection: CardsSection, sectionId: String, sectionIndex: Int): Flow<LayoutSection> =
        buildSection(plugSource, EditorialMapper(rawSection, this, sectionId, sectionIndex))

    fun createPosterSection(rawSection: CardsSection, sectionId: String, sectionIndex: Int): Flow<LayoutSection> =
        buildSection(plugSource, HeroSectionMapper(rawSection, this, sectionId, sectionIndex))

    @Suppress("ReturnCount")
    fun createCinematicSection(
        rawSection: CardsSection,
        sectionId: String,
        sectionIndex: Int,
    ): Flow<LayoutSection>? {
        // The mapper receives this first reference as its plug item, together with the whole raw
        // section.
        val firstPlug =
            rawSection.pageSection.plugs
                .firstOrNull()

        if (firstPlug == null) {
            Logger.report(
                NonFatal(
                    key = "Did not find any plugs for cinematic section",
                    params = rawSection.sectionId,
                ),
            )
            // The method returns null instead of a flow, so a section with zero plugs yields no
            // flow at all, only the report above.
            return null
        }

        return buildSection(
            plugSource,
            CinematicSectionMapper(
                plugItem = firstPlug,
                page = rawSection,
                plugFactory = this,
                pageId = sectionId,
                layoutIndex = sectionIndex,
            ),
        )
    }

    @Suppress("ReturnCount")
    fun createHeroSection(
        rawSection: CardsSection,
        sectionId: String,
        sectionIndex: Int,
    ): Flow<LayoutSection>? {
        val firstPlug =
            rawSection.pageSection.plugs
                .firstOrNull()

        // This is the same guard as for the cinematic section: zero plugs means one report and a
        // null result.
        if (firstPlug == null) {
            Logger.report(
                NonFatal(
                    key = "Did not find any plugs for hero section",
                    params = rawSection.sectionId,
                ),
            )
            return null
        }

        return buildSection(
            plugSource,
            HeroMapper(
                plugItem = firstPlug,
                page = rawSection,
                plugFactory = this,
                pageId = sectionId,
                layoutIndex = sectionIndex,
            ),
        )
    }

    @Suppress("ReturnCount")
    fun createSidekickSection(
        rawSection: CardsSection,
        sectionId: String,
        sectionIndex: Int,
    ): Flow<LayoutSection>? {
        val page = rawSection.pageSection
        // The three-item layout needs at least three references. With two, for example, the report
        // reads "Number of plugs: 2" and null is returned. More than three references pass this
        // check.
        if (page.plugs.size < 3) {
            Logger.report(
                NonFatal(
                    key = "Sidekick had less than 3 plugs.",
                    params = "Number of plugs: ${page.plugs.size}",
                ),
            )
            return null
        }

        val mapper =
            ThreeItemSectionMapper(
                page = rawSection,
                plugFactory = this,
                pageId = sectionId,
                layoutIndex = sectionIndex,
            )
        return buildSection(rawItemsFlow = plugSource, mapper = mapper)
    }

    // Identifier of the content a plug points to; links, pages and podcasts have none.
    fun toAction(it: PlugDto): SelrilixIdentifier? {
        // Episodes and extra material resolve to their series id, not to an id of their own.
        return when (it) {
            is ChannelPlug -> it.channel.channelId
            is EpisodePlug -> it.episode.seriesId
            is LinkPlug -> null
            is PagePlug -> null
            is PodcastPlug -> null
            is SeriesPlug -> it.series.seriesId
            is StandaloneProgramPlug -> it.standaloneProgram.programId
            is LiveChannelProgramPlug ->
                it.liveChannelProgram.run {
                    // The fallback runs from series to program to channel. A live program with no
                    // series id but a program id gives the program id, and the result is null only
                    // when all three are null.
                    seriesId ?: programId ?: channelId
                }
            is ExtraMaterialPlug -> it.extraMaterial.seriesId
        }
    }
}
