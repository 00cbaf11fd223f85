package app.page.mapping

import app.livetv2.LiveProgramResolver
import app.flow.PageFlow
import app.section.Section
import epg.ChannelId
import epg.SelrilixIdentifier
import epg.ProgramId
import epg.SeriesId
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import pages.models.CardsSection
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

/**
 * Creates page sections whose plugs are resolved from plugFlow; the plug mappers call back into
 * this factory for actions and live program data.
 */
internal class SectionFactory(
    plugProvider: PlugProvider,
    val liveProgramHelper: LiveProgramResolver,
) {
    private val plugSource: PageFlow = plugProvider.plugFlow

    @Suppress("ReturnCount")
    fun createCinematicSection(
        rawSection: CardsSection,
        sectionId: String,
        sectionIndex: Int,
    ): Section? {
        val firstPlug =
            rawSection.pageSection.plugs
                .firstOrNull()

        // These sections are built around their first plug, so an empty page cannot produce one
        // and is reported instead of failing.
        if (firstPlug == null) {
            Logger.report(
                NonFatal(
                    message = "Did not find any plugs for cinematic section",
                    details = rawSection.sectionId,
                ),
            )
            // A null result means the section is left off the page.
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
    ): Section? {
        val firstPlug =
            rawSection.pageSection.plugs
                .firstOrNull()

        // Same rule as the cinematic section: without a first plug there is nothing to build the
        // hero around.
        if (firstPlug == null) {
            Logger.report(
                NonFatal(
                    message = "Did not find any plugs for hero section",
                    details = rawSection.sectionId,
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
    ): Section? {
        val page = rawSection.pageSection
        // Three plugs are needed; anything beyond three is passed to ThreeItemSectionMapper
        // unchanged.
        if (page.plugs.size < 3) {
            Logger.report(
                NonFatal(
                    message = "Sidekick had less than 3 plugs.",
                    details = "Number of plugs: ${page.plugs.size}",
                ),
            )
            // With fewer than three plugs, the section is omitted from the page instead of being
            // shown incomplete.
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
                    // Checks the series first, then the program, then falls back to the channel,
                    // which always has a value.
                    seriesId ?: programId ?: channelId
                }
            is ExtraMaterialPlug -> it.extraMaterial.seriesId
        }
    }
}
