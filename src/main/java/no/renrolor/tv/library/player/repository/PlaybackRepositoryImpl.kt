/*
 * Decides whether a trailer may play and builds the PlaybackData for trailers and regular items.
 * The trailer decision looks at section flags, low-data mode, system data-saver, touch exploration
 * and the mobile-data setting. The trailer path calls buildPlayback directly. The regular path
 * hands itself to getPlaybackInformationBlock on the IO dispatcher. buildPlayback picks a manifest
 * link, reads stream quality and HDR support from device state at call time, fetches the stream
 * with manifestApi and maps metadata plus the manifest response into one PlaybackData. No mutable
 * state is kept beyond the injected collaborators.
 */
package no.renrolor.tv.library.player.repository

import android.content.Context
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.os.Build
import android.view.Display
import android.view.accessibility.AccessibilityManager
import no.renrolor.tv.R
import playback.ManifestApi
import app.metadata.MetadataApi
import config.Environment
import app.common.Playable
import app.common.PlayableItem
import app.common.PlaybackItem
import java.io.IOException
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.player2.AccessibilityManifests
import app.player2.ActiveManifest
import app.player2.BingeInteraction
import app.player2.NpawStatistics
import app.player2.PlaybackAnalyticsData
import app.player2.PlaybackInteractions
import app.player2.Statistics
import app.player2.RecommendNextInteraction
import app.player2.SeekToInteraction
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.player.PlaybackData
import no.renrolor.tv.library.player.PlaybackMetadataDto
import org.koin.core.component.KoinComponent
import app.playback.PlaybackSource
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import logging.reportNonFatal
import retrofit2.HttpException
import app.region.ManifestPreferences
import app.region.NetworkPreferences
import androidx.media3.common.C
import player.trailer.PromotionSection
import player.trailer.TrailerAvailabilityChecker
import player.trailer.TrailerAvailabilityChecker.TrailerAvailability

@Suppress("TooManyFunctions")
internal class PlaybackRepositoryImpl(
    val playerAccessibilityStorage: ManifestPreferences,
    val trailerAvailabilityChecker: TrailerAvailabilityChecker,
    val playerStorage: NetworkPreferences,
    val metadataApi: MetadataApi,
    val manifestApi: ManifestApi,
    val profileProvider: ProfileStore,
    val context: Context,
) : PlaybackSource, KoinComponent {

    /**
     * Thrown by buildPlayback when metadata holds neither a manifest matching the stored
     * preference nor one named "default", including when the manifest list is null.
     */
    class NotPlayableException : Exception("Can not get manifest for nonPlayable")

    /**
     * Returns null whenever no trailer should or can play; only a Playable availability leads to a
     * manifest request.
     */
    override suspend fun getTrailerPlaybackInformation(
        playbackItem: PlayableItem,
        section: PromotionSection,
    ): PlaybackData? {
        val slug = playbackItem.link.href

        /**
         * The when branches are tested top to bottom and the first match wins, so the data-saver
         * and accessibility checks run before any trailer lookup.
         */
        val availabilityStatus = if (Environment.disableTrailers) {
            TrailerAvailability.NotPlayable
        } else when {
            // Non-headline sections are blocked when low-data mode is on and the active network is
            // metered with background data restricted; the restrict status is only read on API N
            // and above.
            !section.isHeadline &&
                trailerAvailabilityChecker.playerStorage.isLowDataModeEnabled() &&
                (trailerAvailabilityChecker.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
                    ?.let {
                        it.isActiveNetworkMetered &&
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                            it.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
                    } == true -> TrailerAvailability.NotPlayable
            // Unless the section is isVelviBex, trailers are suppressed while accessibility with
            // touch exploration is enabled.
            !section.isVelviBex &&
                (trailerAvailabilityChecker.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)
                    ?.let { it.isEnabled && it.isTouchExplorationEnabled } == true -> TrailerAvailability.NotPlayable
            // Only this branch performs a lookup: when the section is not loadable or mobile data
            // is allowed, availability is fetched on the IO dispatcher using the link href as slug
            // and the section title.
            !section.isLoadable || trailerAvailabilityChecker.playerStorage.isMobileDataAllowed() -> {
                val title = section.title
                withContext(Dispatchers.IO) {
                    trailerAvailabilityChecker.getAvailableTrailers(slug, title)
                }
            }
            else -> TrailerAvailability.NotPlayable
        }

        /**
         * Both NotPlayable and CheckFailed collapse to null, so callers cannot tell a refused
         * trailer from a failed check.
         */
        return when (availabilityStatus) {
            TrailerAvailability.NotPlayable -> null
            TrailerAvailability.CheckFailed -> null
            is TrailerAvailability.Playable -> {
                // The section's isLoadable flag is passed as autoPlay. IOException and
                // HttpException become null here, but NotPlayableException and any other exception
                // from buildPlayback propagate to the caller.
                try {
                    buildPlayback(
                        Playable(playbackItem.id, playbackItem.link, playbackItem.streamType),
                        availabilityStatus.metadata,
                        section.isLoadable,
                    )
                } catch (ex: IOException) {
                    null
                } catch (ex: HttpException) {
                    null
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and passes this repository along with the caller's arguments to
     * getPlaybackInformationBlock, which produces the result.
     */
    override suspend fun getPlaybackInformation(
        item: PlaybackItem,
        resolution: String?,
        autoPlay: Boolean,
    ): PlaybackData? = withContext(Dispatchers.IO) {
        getPlaybackInformationBlock(
            item = item,
            repository = this@PlaybackRepositoryImpl,
            resolution = resolution,
            autoPlay = autoPlay,
        )
    }

    /**
     * Returns null when the manifest response has no playable asset, and throws
     * NotPlayableException when no usable manifest link exists.
     */
    suspend fun buildPlayback(
        playbackItem: Playable,
        metadata: PlaybackMetadataDto,
        autoPlay: Boolean,
    ): PlaybackData? {
        val activeProfile = profileProvider.session.activeProfile
        // The preferred manifest name is lowercased with Locale.ROOT before comparison, so a
        // stored name only matches metadata entries whose name is that exact lowercase form. The
        // entry named "default" is the fallback.
        val mainManifest = metadata.links.manifests
            ?.firstOrNull { it.name == playerAccessibilityStorage.getManifest().name.lowercase(Locale.ROOT) }
            ?.href
            ?: metadata.links.manifests?.firstOrNull { it.name == "default" }?.href
            ?: throw NotPlayableException()

        // When the system data-saver applies to a metered network, "low" overrides the user's
        // quality setting. Otherwise the stored preference is used, with "auto" both as default
        // and when getString yields null.
        val streamQuality = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            playerStorage.connectivityManager.isActiveNetworkMetered &&
            playerStorage.connectivityManager.restrictBackgroundStatus ==
            ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        ) {
            "low"
        } else {
            playerStorage.sharedPreferences.getString(playerStorage.context.getString(R.string.pref_key_video_quality), "auto") ?: "auto"
        }

        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
        // API 34+ reads HDR types from the current display mode, API N to 33 from the display's
        // HDR capabilities, and older devices get an empty array, which means no HDR request.
        val supportedHdrTypes = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> display.mode.supportedHdrTypes
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> display.hdrCapabilities.supportedHdrTypes
            else -> IntArray(0)
        }
        // HLG is the only HDR type forwarded; a display supporting only other HDR types sends hdr
        // = null.
        val hdr = if (supportedHdrTypes.contains(Display.HdrCapabilities.HDR_TYPE_HLG)) "hlg" else null

        // Age restriction and content group come from the active profile and are both null when
        // there is no active profile.
        val manifestDto =
            manifestApi.getStream(
                url = mainManifest,
                resolution = streamQuality,
                drm = true,
                enableSubtitles = true,
                parentalRatings = activeProfile?.ageRestriction,
                contentGroup = activeProfile?.contentGroup?.value,
                hdr = hdr,
            )

        // A missing playable or empty asset list is reported as a non-fatal and yields null
        // instead of throwing, because metadata had already claimed the item was playable.
        val video = manifestDto.playable?.assets?.firstOrNull() ?: return run {
            reportNonFatal("Manifest was nonPlayable, but metadata was playable")

            null
        }

        val id = playbackItem.id
        val series = metadata.links.series?.let { it.toSlug() }
        val title = metadata.preplay?.titles?.title.orEmpty()
        val subtitle = metadata.preplay?.titles?.subtitle
        val ageLimit = metadata.legalAge?.body?.rating?.code
        val manifestPath = video.url

        // Missing client name, snowplow source or correlation id become empty strings, and
        // NpawStatistics is built only when qualityOfExperience is present.
        val qualityOfExperience = manifestDto.statistics.qualityOfExperience
        val statistics =
            Statistics(
                manifestDto.statistics.kantar,
                manifestDto.id,
                manifestDto.statistics.qualityOfExperience?.clientName.orEmpty(),
                manifestDto.statistics.snowplow?.source.orEmpty(),
                manifestDto.statistics.qualityOfExperience?.correlationId.orEmpty(),
                qualityOfExperience?.let {
                    NpawStatistics(
                        it.npawCustomDimensions,
                        it.title,
                        it.mediaId,
                        it.channelId,
                        it.live,
                        it.assetType,
                        it.npawCdnName,
                    )
                },
            )

        // Only the exact string "onDemand" gives ONDEMAND; any other value, including null, is
        // treated as LIVE.
        val streamType = if (manifestDto.streamingMode == "onDemand") {
            StreamType.ONDEMAND
        } else {
            StreamType.LIVE
        }
        val indexPoints = metadata.preplay?.indexPoints.orEmpty()
        val epgBuffer = metadata.links.epgBuffer
        // Embedded manifests are matched by their self link name, ignoring case, and the first
        // match of each kind is taken.
        val defaultManifest = metadata.embedded?.manifests
            ?.firstOrNull { it.links.self.name.equals("DEFAULT", ignoreCase = true) }
        val signLanguageManifest = metadata.embedded?.manifests
            ?.firstOrNull { it.links.self.name.equals("TEGNTOLK", ignoreCase = true) }
        val audioDescriptionManifest = metadata.embedded?.manifests
            ?.firstOrNull { it.links.self.name.equals("SYNSTOLK", ignoreCase = true) }
        // Accessibility variants are offered only when a default manifest exists and at least one
        // of the sign-language or audio-description manifests exists. Each entry is marked active
        // when its href equals mainManifest chosen above.
        val accessibilityManifests =
            if (defaultManifest != null && (signLanguageManifest != null || audioDescriptionManifest != null)) {
                AccessibilityManifests(
                    deafult = manifestLinkFor(defaultManifest, mainManifest),
                    tegntolk = signLanguageManifest?.let {
                        manifestLinkFor(it, mainManifest)
                    },
                    synstolk = audioDescriptionManifest?.let {
                        manifestLinkFor(it, mainManifest)
                    },
                )
            } else {
                null
            }
        // Both flags are false when availability or live info is absent.
        val isChannel = metadata.availability?.live?.type == "channel"
        val isLiveTransmission = metadata.availability?.live?.type == "transmission"
        val hasSeries = metadata.links.series != null
        val analyticsData = PlaybackAnalyticsData(
            isAutoplay = autoPlay,
        )
        val recommendNextPoint = metadata.interactionPoints?.recommendNextPoint
        val recommendNextLink = metadata.links.recommendNext

        val interactions = PlaybackInteractions(
            bingeInteraction = metadata.interactionPoints?.nextUpPoint?.let {
                BingeInteraction(
                    startTime = it.startTime.toInt().seconds,
                    countdownTime = it.countDownDuration.seconds,
                )
            },
            recommendNextInteraction = if (recommendNextLink != null && recommendNextPoint != null) {
                // Requires both the recommend-next link and the interaction point; either one
                // alone produces no interaction.
                RecommendNextInteraction(
                    startTime = recommendNextPoint.startTime.toInt().seconds,
                    url = recommendNextLink,
                )
            } else null,
            seekToInteractions = metadata.interactionPoints?.seekToPoints?.map {
                // Each show range is inclusive at both ends in whole seconds, and a missing
                // seekToPoints list yields an empty list.
                SeekToInteraction(
                    showInRange = it.startTime.toInt().seconds..it.endTime.toInt().seconds,
                    seekToTime = it.seekToTime.toInt().seconds,
                    displayValue = it.displayValue,
                    autoSkipInBingeMode = it.autoSkipInBingeMode
                )
            } ?: emptyList(),
        )

        // Maps the asset's encryption scheme to a media3 DRM UUID. "statickey" and "none" give
        // null, and unknown values are reported as non-fatal and also give null.
        val drmScheme = when (val encryptionScheme = video.encryptionScheme) {
            "statickey" -> null
            "playready" -> C.PLAYREADY_UUID
            "widevine" -> C.WIDEVINE_UUID
            "none" -> null
            "clearkey" -> C.CLEARKEY_UUID
            else -> {
                reportNonFatal("Got unknown encryption scheme", encryptionScheme.toString())
                null
            }
        }

        // Seek time and playWhenReady come from the requested Playable rather than from metadata,
        // and poster images default to an empty list when the preplay poster is missing.
        return PlaybackData(
            id = id,
            seriesId = series,
            title = title,
            subtitle = subtitle,
            ageRating = ageLimit,
            mediaUrl = manifestPath,
            statistics = statistics,
            streamType = streamType,
            seekTime = playbackItem.seekTime,
            playWhenReady = playbackItem.playWhenReady,
            indexPoints = indexPoints,
            epgUrl = epgBuffer,
            accessibilityManifests = accessibilityManifests,
            isChannel = isChannel,
            isLive2vod = isLiveTransmission,
            isEpisodeInSeries = hasSeries,
            analyticsData = analyticsData,
            interactions = interactions,
            nextLinks = metadata.links.nextLinks,
            progressLink = metadata.links.progress,
            thumbnailsUrl = manifestDto.playable?.thumbnail2D?.url,
            posterImages = metadata.preplay?.poster?.images?.map { it.toImage() }.orEmpty(),
            drmUuid = drmScheme,
            mainCategory = metadata.categories?.mainCategory?.urlFriendlyName,
        )
    }

    companion object {
        /**
         * Uses the manifest's availabilityLabel as the name and marks it active only when its self
         * href is identical to the given href.
         */
        fun manifestLinkFor(manifest: PlaybackMetadataDto.Manifest, href: String): ActiveManifest {
            return ActiveManifest(
                name = manifest.availabilityLabel,
                isActive = manifest.links.self.href == href
            )
        }
    }

}
