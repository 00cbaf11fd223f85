/*
 * Describes a deep link as a serializable set of optional target fields and turns it into a back
 * stack of navigation models. DEEP_LINK_PATTERNS maps incoming URIs onto this model, and FACTORY
 * builds instances from the parsed values. createEntry reads the fields in a fixed order, reports
 * the chosen id through onRequest, and returns the models to push, starting from the front page.
 */
package no.renrolor.tv.core.common.navigation.model

import androidx.navigation.navDeepLink
import epg.ChannelId
import epg.PageIdentifier
import epg.ProgramId
import epg.SeasonId
import epg.SelrilixIdentifier
import epg.SeriesId
import kotlin.time.Duration
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import app.navigation2.modelRegistry
import no.renrolor.tv.core.common.navigation.model.EpgNavigationModelPortable
import app.navigation2.LiveDeepLink
import app.navigation2.NavigationEntryFactory
import app.navigation2.NavigationModelFactory
import app.navigation2.ProgramDeepLink
import app.navigation2.ProgrammerDeepLink
import app.navigation2.SeriesDeepLink
import app.navigation2.SeriesEpisodeDeepLink
import app.navigation2.SeriesSeasonDeepLink
import app.navigation2.SeriesSeasonEpisodeDeepLink
import playback.navigation.PlayerNavigationFactory

@Serializable
data class DeepLinkNavigationModelMobile(
    val destination: String? = null,
    val seriesId: String? = null,
    val seasonId: String? = null,
    val prfId: String? = null,
    val channelId: String? = null,
    val pageId: PageIdentifier? = null,
    val isEpg: Boolean = false,
    val isSafe: Boolean = false,
    val startTime: Duration? = null,
    val autoplay: Boolean = false
) : NavigationEntryFactory<NavigationModelPortable>, NavigationModelPortable {

    companion object {
        val TYPE_MAP = modelRegistry
        /**
         * Four patterns share the serie base URI and differ only by their last argument; the guide
         * pattern targets EpgNavigationModelPortable instead, with isEpg as a path placeholder.
         */
        val DEEP_LINK_PATTERNS = listOf(
            navDeepLink<DeepLinkNavigationModelMobile>("nrktv://serie", TYPE_MAP, SeriesDeepLink),
            navDeepLink<DeepLinkNavigationModelMobile>("nrktv://serie", TYPE_MAP, SeriesEpisodeDeepLink),
            navDeepLink<DeepLinkNavigationModelMobile>("nrktv://serie", TYPE_MAP, SeriesSeasonDeepLink),
            navDeepLink<DeepLinkNavigationModelMobile>("nrktv://serie", TYPE_MAP, SeriesSeasonEpisodeDeepLink),
            navDeepLink<DeepLinkNavigationModelMobile>("nrktv://program", TYPE_MAP, ProgramDeepLink),
            navDeepLink<DeepLinkNavigationModelMobile>("nrktv://live", TYPE_MAP, LiveDeepLink),
            navDeepLink<DeepLinkNavigationModelMobile>("nrktv://programmer", TYPE_MAP, ProgrammerDeepLink),
        ) + listOf(navDeepLink<EpgNavigationModelPortable>("nrktv://guide/{isEpg}", emptyMap()) {})

        @Suppress("FunctionName")
        val FACTORY = object : NavigationModelFactory<DeepLinkNavigationModelMobile> {
            // Arguments are passed on in declaration order, with isSafe always set to false, so
            // links built here never carry that flag.
            override fun createModel(
                destination: String?,
                seriesId: String?,
                seasonId: String?,
                prfId: String?,
                channelId: String?,
                pageId: PageIdentifier?,
                isEpg: Boolean,
                startTime: Duration?,
                autoplay: Boolean
            ) = DeepLinkNavigationModelMobile(
                destination,
                seriesId,
                seasonId,
                prfId,
                channelId,
                pageId,
                isEpg,

                false,
                startTime,
                autoplay
            )
        }
    }

    // The first parameter that is set decides which back stack is built.
    override fun createEntry(isChildLive: () -> Boolean, onRequest: (SelrilixIdentifier) -> Unit): List<NavigationModelPortable>? {
        // These locals shadow the properties, so the null checks and lambdas below read these
        // copies.
        val startTime = startTime
        val autoPlay = autoplay
        val prfId = prfId
        val seriesId = seriesId

                // Each branch returns a list from listOfNotNull, which is never null, so the first
                // non-null id ends the elvis chain and later fields are ignored.
                return seriesId?.let {
            // onRequest runs only for the branch that is taken and before its list is built; the
            // page and guide branches never call it.
            onRequest(SeriesId(it))
            // For example, seriesId, prfId, startTime and autoplay all set gives four entries:
            // front page, series with the episode highlighted, program seeking to startTime, then
            // the player.
            listOfNotNull(
                PageNavigationModel.Frontpage(),
                SeriesNavigationModel(
                    seriesId = SeriesId(it),
                    seasonId = seasonId?.let { SeasonId(it) },
                    highlightedEpisodeId = prfId?.let { ProgramId(it) }
                ),
                if (startTime != null && prfId != null) {
                    // A program entry is added only when both an episode and a start time are
                    // known.
                    ProgramNavigationModel(ProgramId(prfId), seekTime = startTime)
                } else null,
                if (autoPlay && prfId != null) PlayerNavigationFactory.forProgram(this, prfId, startTime) else null
            )
                    }
            ?: prfId?.let {
            // With no series, prfId opens a film page; startTime then reaches only the player,
            // never a program entry.
            onRequest(ProgramId(it))
            listOfNotNull(
                PageNavigationModel.Frontpage(),
                FilmNavigationModel(
                    programId = ProgramId(it)
                ),
                if (autoPlay) PlayerNavigationFactory.forProgram(this, it, startTime) else null
            )
                    }
            ?: channelId?.let { channel ->
            onRequest(ChannelId(channel))
            // The player is always appended here, on top of either the child live page or the
            // channel selector.
            listOfNotNull(
                PageNavigationModel.Frontpage(),
                if (isChildLive()) ChildLivePageNavigationModel else ChannelSelectorNavigationModel,
                PlayerNavigationFactory.forChannel(this, channel)
            )
                    }
            ?: pageId?.let {
            // For example, page a with subpage b yields front page, categories, page a without a
            // subpage, then page a with b; without a subpage the last entry is left out.
            listOfNotNull(
                PageNavigationModel.Frontpage(),
                PageNavigationModel.CategoriesOverview,
                PageNavigationModel.Page(page = PageIdentifier(it.pageId, null)),
                if (it.subpageId != null) PageNavigationModel.Page(page = it) else null
            )
                    }
            ?: if (isEpg) {
            // isChildLive is read once so all three conditions below agree.
            val childLive = isChildLive()
            // Child live yields two entries (front page, child live page); otherwise three (front
            // page, channel selector, guide).
            listOfNotNull(
                PageNavigationModel.Frontpage(),
                if (childLive) ChildLivePageNavigationModel else null,
                if (!childLive) ChannelSelectorNavigationModel else null,
                if (!childLive) EpgNavigationModelPortable else null
            )
                    } else {
            // No field was set, so there is nothing to navigate to.
            null
                    }
    }

    /**
     * Returns destination as given, which is null unless it was set.
     */
    override fun routeName(): String? {
        return destination
    }
}
