/*
 * Turns an incoming deep link Uri into a NavigationModel and passes it to the view model for
 * navigation. parseDeeplinkAndNavigate calls parseDeeplink, which dispatches on the scheme. The
 * custom "nrktv" scheme goes to nrktvNavigation, which switches on the host and on path segment
 * counts. http and https go to httpNavigation, which checks front-page, QR-login and
 * login-deeplink cases first and then dispatches on host and first segment, handing some paths to
 * sharelinkParser and generalHttpSchemeParser. Links that cannot be mapped throw one of the
 * imported navigation exceptions, telling apart an unsupported scheme, an unsupported host, a
 * malformed deep link and a link to open in the browser. Callers must handle these exceptions.
 */
package deeplink

import android.net.Uri
import app.common.NavigationModel
import logging.reportNonFatal
import app.environment.EnvironmentConfig
import app.navigation.legacy.AcceptQrCodeLoginNavigationModelLegacy
import app.navigation.legacy.CatalogLinks
import app.navigation.legacy.LoginDeeplinkNavigation
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SearchNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import epg.PageIdentifier
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.legacy.FallbackToBrowserException
import no.renrolor.tv.core.common.navigation.legacy.IllegalDeeplinkNavigationException
import no.renrolor.tv.core.common.navigation.legacy.IllegalHostNavigationException
import no.renrolor.tv.core.common.navigation.legacy.IllegalSchemeNavigationException
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Parsing runs in the caller's coroutine context, and only the finished model is switched to the
 * main dispatcher. If parsing throws, the exception leaves this function and navigate is never
 * called.
 */
internal suspend fun DeepLinkViewModel.parseDeeplinkAndNavigate(uri: Uri?) {
    val navigationModel = deeplinkParser.parseDeeplink(uri)
    // Navigation is performed on the main thread
    withContext(Dispatchers.Main) {
        navigate(navigationModel)
    }
}

/**
 * A null uri yields a null scheme, which falls into the else branch. The exception message then
 * reads "Cannot navigate to: null". The scheme strings are matched exactly, so the case must
 * agree.
 */
internal suspend fun DeeplinkParsers.parseDeeplink(
    uri: Uri?,
): NavigationModel {
    val scheme = uri?.scheme
    // The uri!! assertions in the branches cannot fail, because a non-null scheme could only have
    // been read from a non-null uri.
    return when (scheme) {
        "nrktv" -> uri!!.nrktvNavigation()
        "http", "https" -> httpNavigation(uri!!)
        else ->
            throw IllegalSchemeNavigationException(
                "Cannot navigate to: $uri. Scheme '$scheme' is not supported",
            )
    }
}

/**
 * Builds a navigation model from host and path alone; the query string is never read. The host is
 * lowercased with Locale.ROOT, so "PLAY" and "play" both match. Keyword segments are also compared
 * in lowercase, while ids are passed on exactly as written.
 */
private fun Uri.nrktvNavigation(): NavigationModel {
    val pathSegments: List<String> = pathSegments.filterNotNull()
    val host = host?.lowercase(Locale.ROOT)
    return when (host) {
        "play" -> {
            // Under "play", the first segment is either a keyword (program, series, channel) or,
            // failing that, a bare program id.
            if (pathSegments.isEmpty()) throw IllegalDeeplinkNavigationException(this)
            if (pathSegments[0].lowercase(Locale.ROOT) == "program") {
                if (pathSegments.size < 2) throw IllegalDeeplinkNavigationException(this)
                PlayerNavigationModelLegacy(
                    id = pathSegments[1],
                    navigationType = NavigationType.PLAYER,
                    metadataHalLink =
                        if (pathSegments[1].isEmpty()) {
                            // An empty id gets the EMPTY link instead of an href that ends in
                            // "program/".
                            SimpleLinkDto.EMPTY
                        } else {
                            SimpleLinkDto(
                                href = "/playback/metadata/program/${pathSegments[1]}",
                            ).also {
                                // Reports a non-fatal when the id begins with the prefix checked
                                // here. The report's message treats such an id as a channel id.
                                // Navigation still goes ahead with the link.
                                if (it.href.contains("program/nrk")) {
                                    reportNonFatal(
                                        "Program metadata link created with channel id!",
                                        it.toString(),
                                        null,
                                        Timber,
                                    )
                                }
                            }
                        },
                    playbackExtras =
                        PlaybackExtras(
                            streamType = StreamType.ONDEMAND,
                        ),
                )
            } else if (pathSegments[0].lowercase(Locale.ROOT) == "series") {
                if (pathSegments.size < 2) throw IllegalDeeplinkNavigationException(this)
                SeriesNavigationModelLegacy(
                    halLink = pathSegments[1]?.let { SimpleLinkDto("/tv/catalog/series/$it") } ?: SimpleLinkDto.EMPTY,
                    highlightedEpisodeLink = pathSegments.getOrNull(2)?.let { SimpleLinkDto("/tv/catalog/programs/$it") },
                    seasonLink = null,
                )
            } else if (pathSegments[0].lowercase(Locale.ROOT) == "channel") {
                // A channel opens the channel player with a LIVE stream type and a channel
                // metadata href, not a program one.
                if (pathSegments.size < 2) throw IllegalDeeplinkNavigationException(this)
                PlayerNavigationModelLegacy(
                    id = pathSegments[1],
                    navigationType = NavigationType.CHANNEL_PLAYER,
                    metadataHalLink =
                        if (pathSegments[1].isEmpty()) {
                            SimpleLinkDto.EMPTY
                        } else {
                            SimpleLinkDto(
                                href = "/playback/metadata/channel/${pathSegments[1]}",
                            )
                        },
                    playbackExtras =
                        PlaybackExtras(
                            streamType = StreamType.LIVE,
                        ),
                )
            } else {
                if (pathSegments.size != 1) throw IllegalDeeplinkNavigationException(this)
                PlayerNavigationModelLegacy(
                    id = pathSegments[0],
                    navigationType = NavigationType.PLAYER,
                    metadataHalLink =
                        if (pathSegments[0].isEmpty()) {
                            SimpleLinkDto.EMPTY
                        } else {
                            SimpleLinkDto(
                                href = "/playback/metadata/program/${pathSegments[0]}",
                            ).also {
                                if (it.href.contains("program/nrk")) {
                                    reportNonFatal(
                                        "Program metadata link created with channel id!",
                                        it.toString(),
                                        null,
                                        Timber,
                                    )
                                }
                            }
                        },
                    playbackExtras =
                        PlaybackExtras(
                            streamType = StreamType.ONDEMAND,
                        ),
                )
            }
        }
        "seriespage" -> {
            // Only one or three segments are valid. Two segments, or four or more, throw.
            when (pathSegments.size) {
                1 -> {
                    SeriesNavigationModelLegacy(
                        halLink = pathSegments[0]?.let { SimpleLinkDto("/tv/catalog/series/$it") } ?: SimpleLinkDto.EMPTY,
                        highlightedEpisodeLink = null,
                        seasonLink = null,
                    )
                }
                // The second segment is never read. The season link is built from the series id in
                // segment 0 and the season value in segment 2.
                3 -> {
                    SeriesNavigationModelLegacy(
                        halLink = CatalogLinks.seriesLink(pathSegments[0]),
                        highlightedEpisodeLink = null,
                        seasonLink = CatalogLinks.seasonLink(pathSegments[0], pathSegments[2]),
                    )
                }
                else -> throw IllegalDeeplinkNavigationException(this)
            }
        }
        "infopage" -> {
            // Only the first segment is used, as both the catalog program link and the programId.
            // Any further segments are ignored.
            if (pathSegments.isEmpty()) throw IllegalDeeplinkNavigationException(this)
            val programPageLink = pathSegments[0]?.let { SimpleLinkDto("/tv/catalog/programs/$it") } ?: SimpleLinkDto.EMPTY
            ProgramPageNavigationModelLegacy(
                halLink = programPageLink,
                programId = pathSegments[0],
            )
        }
        "frontpage" -> {
            // The front page ignores any path segments.
            PagesNavigation.FrontpageNavigation()
        }
        "display" -> {
            // getOrNull makes a missing first segment fall through to the else branch and throw,
            // rather than raising an index error.
            when (pathSegments.getOrNull(0)?.lowercase()) {
                "program" -> {
                    if (pathSegments.size < 2) throw IllegalDeeplinkNavigationException(this)
                    val programPageLink = pathSegments[1]?.let { SimpleLinkDto("/tv/catalog/programs/$it") } ?: SimpleLinkDto.EMPTY
                    ProgramPageNavigationModelLegacy(
                        halLink = programPageLink,
                        programId = pathSegments[1],
                    )
                }
                "series" -> {
                    // Segment 0 is the keyword, so the counts here are one higher than under
                    // "seriespage". Two segments give the series alone, three add a highlighted
                    // episode, and four add a season built from segments 1 and 3, skipping segment
                    // 2.
                    when (pathSegments.size) {
                        2 -> SeriesNavigationModelLegacy(
                            halLink = pathSegments[1]?.let { SimpleLinkDto("/tv/catalog/series/$it") } ?: SimpleLinkDto.EMPTY,
                            highlightedEpisodeLink = null,
                            seasonLink = null,
                        )
                        3 -> SeriesNavigationModelLegacy(
                            halLink = pathSegments[1]?.let { SimpleLinkDto("/tv/catalog/series/$it") } ?: SimpleLinkDto.EMPTY,
                            highlightedEpisodeLink = pathSegments[2]?.let { SimpleLinkDto("/tv/catalog/programs/$it") } ?: SimpleLinkDto.EMPTY,
                            seasonLink = null,
                        )
                        4 -> SeriesNavigationModelLegacy(
                            halLink = CatalogLinks.seriesLink(pathSegments[1]),
                            highlightedEpisodeLink = null,
                            seasonLink = CatalogLinks.seasonLink(pathSegments[1], pathSegments[3]),
                        )
                        else -> throw IllegalDeeplinkNavigationException(this)
                    }
                }
                "channel" -> {
                    // This is the same channel-player model as "play/channel", reached through the
                    // "display" host.
                    if (pathSegments.size < 2) throw IllegalDeeplinkNavigationException(this)
                    PlayerNavigationModelLegacy(
                        id = pathSegments[1],
                        navigationType = NavigationType.CHANNEL_PLAYER,
                        metadataHalLink =
                            if (pathSegments[1].isEmpty()) {
                                SimpleLinkDto.EMPTY
                            } else {
                                SimpleLinkDto(
                                    href = "/playback/metadata/channel/${pathSegments[1]}",
                                )
                            },
                        playbackExtras =
                            PlaybackExtras(
                                streamType = StreamType.LIVE,
                            ),
                    )
                }
                else -> {
                    throw IllegalDeeplinkNavigationException(this)
                }
            }
        }
        "live" -> {
            if (pathSegments.size != 1) {
                throw IllegalDeeplinkNavigationException(this)
            }
            PlayerNavigationModelLegacy(
                pathSegments[0],
                navigationType = NavigationType.CHANNEL_PLAYER,
                metadataHalLink =
                    if (pathSegments[0].isEmpty()) {
                        SimpleLinkDto.EMPTY
                    } else {
                        SimpleLinkDto(
                            "/playback/metadata/channel/${pathSegments[0]}",
                        )
                    },
                playbackExtras =
                    PlaybackExtras(
                        streamType = StreamType.LIVE,
                    ),
            )
        }
        else -> {
            // Unknown hosts, and a missing host, throw the deep link exception rather than the
            // host exception used for http links.
            throw IllegalDeeplinkNavigationException(this)
        }
    }
}

/**
 * Used only by the QR-login check in httpNavigation, together with isLoginHost.
 */
private fun isNrkHost(host: String?): Boolean {
    val normalized = host?.lowercase(Locale.ROOT) ?: return false
    // Only nrk.no itself or a true subdomain matches. "tv.renrolor.no" and "renrolor.no" return true, while
    // "notnrk.no" returns false because the suffix check includes the leading dot.
    return normalized == "renrolor.no" || normalized.endsWith(".renrolor.no")
}

/** A link to the login host of the chosen environment (the QR code of a device-code screen holds one). */
private fun isLoginHost(uri: Uri): Boolean =
    Uri.parse(GlobalContext.get().get<EnvironmentConfig>().loginHost).authority == uri.authority

/**
 * The order of checks matters. The front-page shortcut comes first, then the QR-login and
 * login-deeplink links, which may sit on hosts other than the tv host. Host dispatch runs last,
 * and it throws for any host not listed.
 */
private suspend fun DeeplinkParsers.httpNavigation(uri: Uri): NavigationModel {
    val pathSegments = uri.pathSegments
    when {
        // This is an exact, case-sensitive host match. A tv.renrolor.no link with no path goes straight
        // to the front page. It also guarantees that pathSegments[0] further down is only read
        // when at least one segment exists.
        uri.host == "tv.renrolor.no" && pathSegments.size == 0 -> {
            return PagesNavigation.FrontpageNavigation()
        }
    }
    // Login links are checked before host dispatch. Hosts such as innlogging.renrolor.no would
    // otherwise fall through to IllegalHostNavigationException.
    if ((isNrkHost(uri.host) || isLoginHost(uri)) && uri.path?.contains("/api/activate/app-qr") == true) {
        return AcceptQrCodeLoginNavigationModelLegacy(uri)
    }
    // The host is lowercased here, unlike the exact match below. The login deeplink is detected by
    // a substring of the path.
    if (uri.host?.lowercase(Locale.ROOT) == "innlogging.renrolor.no" && uri.path?.contains("/app/deeplink/nrktv") == true) {
        return LoginDeeplinkNavigation(uri)
    }
    // Hosts are matched case-sensitively here. For example, "TV.renrolor.no" that reaches this
    // point ends in IllegalHostNavigationException.
    return when (uri.host) {
        "tv.renrolor.no" -> {
            // "se" links are resolved by sharelinkParser rather than by path matching. This check
            // reads the raw segment list before nulls are filtered out.
            if (pathSegments[0] == "se") {
                // The share-link parser receives the whole uri and produces the model itself.
                sharelinkParser.parse(uri)
            } else {
                // Every branch below indexes this filtered list, so all ids come from non-null
                // segments.
                val segments = pathSegments.filterNotNull()
                when {
                    // This branch is reached only when all raw segments were null. The earlier
                    // shortcut has already handled a path with no segments at all.
                    segments.isEmpty() -> PagesNavigation.FrontpageNavigation()
                    // Example: /direkte/xyz opens channel xyz live. Any other segment count, such
                    // as /direkte alone, goes to the front page instead of throwing.
                    segments[0] == "direkte" ->
                        if (segments.size == 2) {
                            PlayerNavigationModelLegacy(
                                id = segments[1],
                                navigationType = NavigationType.CHANNEL_PLAYER,
                                metadataHalLink =
                                    if (segments[1].isEmpty()) {
                                        SimpleLinkDto.EMPTY
                                    } else {
                                        SimpleLinkDto(
                                            href = "/playback/metadata/channel/${segments[1]}",
                                        )
                                    },
                                playbackExtras =
                                    PlaybackExtras(
                                        streamType = StreamType.LIVE,
                                    ),
                            )
                        } else {
                            PagesNavigation.FrontpageNavigation()
                        }
                    segments[0] == "program" -> {
                        // Program pages are resolved by generalHttpSchemeParser, which receives
                        // both the filtered segments and the full uri.
                        generalHttpSchemeParser.resolveProgram(segments, uri)
                    }
                    segments[0] == "serie" -> {
                        // The segment count selects the target. Two to five segments give series
                        // views, six or seven give an episode, and any other count goes to the
                        // browser.
                        when (segments.size) {
                            2 -> {
                                SeriesNavigationModelLegacy(
                                    halLink = segments[1]?.let { SimpleLinkDto("/tv/catalog/series/$it") } ?: SimpleLinkDto.EMPTY,
                                    highlightedEpisodeLink = null,
                                    seasonLink = null,
                                )
                            }
                            3 -> {
                                // If the third segment contains "ekstramateriale", that segment is
                                // used as the season id in CatalogLinks.seasonLink.
                                if (segments[2].contains("ekstramateriale")) {
                                    SeriesNavigationModelLegacy(
                                        halLink = CatalogLinks.seriesLink(segments[1]),
                                        highlightedEpisodeLink = null,
                                        seasonLink = CatalogLinks.seasonLink(segments[1], segments[2]),
                                    )
                                } else if (segments[2].toIntOrNull() != null) {
                                    SeriesNavigationModelLegacy(
                                        halLink = segments[1]?.let { SimpleLinkDto("/tv/catalog/series/$it") } ?: SimpleLinkDto.EMPTY,
                                        highlightedEpisodeLink = null,
                                        seasonLink = segments[1].let { id ->
                                            val seasonNumber = segments[2].toInt()
                                            if (id.isNullOrEmpty()) {
                                                SimpleLinkDto.EMPTY
                                            } else {
                                                SimpleLinkDto("/tv/catalog/series/$id/seasons/$seasonNumber")
                                            }
                                        },
                                    )
                                } else {
                                    // Any other non-numeric third segment opens the series without
                                    // a season.
                                    SeriesNavigationModelLegacy(
                                        halLink = segments[1]?.let { SimpleLinkDto("/tv/catalog/series/$it") } ?: SimpleLinkDto.EMPTY,
                                        highlightedEpisodeLink = null,
                                        seasonLink = null,
                                    )
                                }
                            }
                            // Four segments are always handed to resolveSeries.
                            4 -> {
                                generalHttpSchemeParser.resolveSeries(segments, uri)
                            }
                            5 -> {
                                // Five segments are handed to resolveSeries only when the fifth
                                // contains "avspiller". Otherwise the link opens in the browser.
                                if (segments[4].contains("avspiller")) {
                                    generalHttpSchemeParser.resolveSeries(segments, uri)
                                } else {
                                    throw FallbackToBrowserException(uri)
                                }
                            }
                            6, 7 -> {
                                // Six or seven segments are treated as an episode and resolved by
                                // resolveEpisode.
                                generalHttpSchemeParser.resolveEpisode(segments, uri)
                            }
                            else -> {
                                throw FallbackToBrowserException(uri)
                            }
                        }
                    }
                    segments[0] == "programmer" -> {
                        when (segments.size) {
                            // Example: /programmer opens the categories overview, while
                            // /programmer/drama/x opens page "drama" with subpage "x". With two
                            // segments, subpageId is null.
                            1 -> PagesNavigation.CategoriesOverviewNavigation
                            2, 3 -> {
                                PagesNavigation.PageNavigation(
                                    pageIdentifier =
                                        PageIdentifier(
                                            pageId = segments[1],
                                            subpageId = segments.getOrNull(2),
                                        ),
                                )
                            }
                            else -> {
                                throw FallbackToBrowserException(uri)
                            }
                        }
                    }
                    segments[0] == "sok" -> {
                        // A missing "q" parameter passes a null query.
                        SearchNavigationModelLegacy(query = uri.getQueryParameter("q"))
                    }
                    segments[0] == "guide" -> {
                        // The guide opens the EPG, and any further segments are ignored.
                        NavigationModel(NavigationType.EPG)
                    }
                    else -> {
                        // Unknown first segments on tv.renrolor.no go to the browser. Unknown hosts
                        // throw IllegalHostNavigationException instead.
                        throw FallbackToBrowserException(uri)
                    }
                }
            }
        }
        else -> throw IllegalHostNavigationException(
            message = "Cannot navigate to: $uri - Host '${uri.host}' is not supported",
        )
    }
}
