/*
 * Maps an incoming URI onto the app's own nrktv-scheme links and hands the result to the view
 * model. invoke sanitizes first, then waits for a session, then publishes. This means the
 * view-model lookups inside sanitizing, such as the SSO callback and program, series and share
 * resolvers, run before any session is known. sanitizeDeepLink splits by scheme: http(s) links go
 * to resolveHttp and nrktv links go to resolveNrktv. Each resolver picks a target from the host
 * and path segments, and returns null when nothing matches. After the wait, the nullable result
 * sets isFocusRestored, passes through resolveLaunchUri and is emitted as pendingDeeplink.
 */
package deeplink

import epg.PageIdentifier
import playback.navigation.buildUri
import logging.Logger
import app.deeplink.DeepLinkUri
import coroutines.withTimeout
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import no.renrolor.tv.core.common.logging.NonFatal
import java.util.concurrent.TimeoutException

/**
 * Unpacks a deep link, sanitizes it, and publishes the sanitized deep link to the view model.
 */
internal class SanitizeDeepLinkCoroutine(
    private val deepLink: Uri?,
    private val viewModel: DeeplinkViewModel,
) {
    suspend operator fun CoroutineScope.invoke() {
        val scheme = deepLink?.scheme

        val sanitizedDeeplink = sanitizeDeepLink(deepLink, scheme)

        // A missing deep link is not reported; only a non-null link that no resolver accepted
        // counts as invalid.
        if (sanitizedDeeplink == null && deepLink != null) {
            Logger.report(NonFatal("DeepLink: received invalid deep link", deepLink.toString(), null))
        }

        // Waits until the session flow emits a non-null value. A timeout is only reported and never aborts,
        // so the pending deep link is always emitted, even when the profile state is not ready.
        try {
            withTimeout {
                viewModel.loginRepository.sessionFlow
                    .map { it != null }
                    .first { it }
            }
        } catch (e: TimeoutException) {
            Logger.report(
                NonFatal("DeepLink: Timeout while waiting for profile state.", "", e),
            )
        }

        // Set after the wait, so isFocusRestored is true exactly when sanitizing produced a URI.
        viewModel.velviBexRepository.isFocusRestored = sanitizedDeeplink != null

        // resolveLaunchUri is also called when sanitizing gave null, so the emitted value depends
        // on it alone in that case.
        val loginStateDependentDeeplink = viewModel.resolveLaunchUri(sanitizedDeeplink)
        viewModel.pendingDeeplink.tryEmit(
            DeepLinkUri(loginStateDependentDeeplink),
        )
    }

    /**
     * Scheme matching is exact and case-sensitive, so a scheme such as "HTTPS" falls to the else
     * branch and yields null.
     */
    private suspend fun sanitizeDeepLink(uri: Uri?, scheme: String?): Uri? = when {
        uri == null -> null
        scheme == null -> null
        scheme == "http" || scheme == "https" -> resolveHttp(uri = uri)
        scheme == "nrktv" -> resolveNrktv(uri = uri)
        else -> null
    }

    private suspend fun resolveNrktv(uri: Uri): Uri? {
        // Only the host is lowercased, so "FrontPage" matches "frontpage". Path segments keep
        // their case when copied into the target. A URI without a host yields null.
        val host = uri.host?.lowercase() ?: return null
        val pathSegments = uri.pathSegments

        return when (host) {
            "frontpage" -> Uri.parse("nrktv://frontpage")
            "cc-controller" -> Uri.parse("nrktv://cc-controller")
            "sso" -> viewModel.handleSsoCallback(uri)
            "live" -> pathSegments.getOrNull(0)
                ?.let { channelId -> Uri.parse("nrktv://live/$channelId") }
            "play" -> when (pathSegments.size) {
                1 -> Uri.parse("nrktv://program/${pathSegments.first()}?autoplay=true")
                0 -> null
                else -> {
                    // With two or more segments, the lowercased first segment selects the kind. In
                    // the series branch, exactly three segments gives an autoplaying episode, and
                    // any other count gives the series page only.
                    when (pathSegments.firstOrNull()?.lowercase()) {
                        "program" -> Uri.parse("nrktv://program/${pathSegments[1]}?autoplay=true")
                        "channel" -> Uri.parse("nrktv://live/${pathSegments[1]}")
                        in viewModel.seriesKeywords -> {
                            if (pathSegments.size == 3) {
                                buildUri(
                                    series = pathSegments[1],
                                    episodeId = pathSegments[2],
                                    autoplay = true,
                                )
                            } else {
                                buildUri(
                                    series = pathSegments[1],
                                )
                            }
                        }
                        else -> null
                    }
                }
            }
            "display" -> when (pathSegments.firstOrNull()?.lowercase()) {
                "program" -> pathSegments.getOrNull(1)
                    ?.let { programId -> Uri.parse("nrktv://program/$programId") }
                "channel" -> pathSegments.getOrNull(1)
                    ?.let { channelId -> Uri.parse("nrktv://live/$channelId") }
                in viewModel.seriesKeywords -> when (pathSegments.size) {
                    // Only segment counts 2 to 4 are accepted. With four segments, index 3 is used
                    // as the season and index 2 is ignored; for example, keyword/abc/x/2 gives
                    // series abc, season 2.
                    2 -> buildUri(
                        series = pathSegments[1],
                    )
                    3 -> buildUri(
                        series = pathSegments[1],
                        episodeId = pathSegments[2],
                    )
                    4 -> buildUri(
                        series = pathSegments[1],
                        seasonId = pathSegments[3],
                    )
                    else -> null
                }
                else -> null
            }
            "seriespage" -> when {
                // Unlike "play" and "display", the first segment is the series id itself, with no
                // keyword before it. For example, seriespage/abc/<season keyword>/2/episode/e1
                // gives series abc, season 2, episode e1.
                pathSegments.size == 1 -> buildUri(
                    series = pathSegments[0],
                )
                pathSegments.size == 3 && pathSegments[1] in viewModel.seasonKeywords -> {
                    buildUri(
                        series = pathSegments[0],
                        seasonId = pathSegments[2],
                    )
                }
                pathSegments.size == 5 &&
                    pathSegments[1] in viewModel.seasonKeywords &&
                    pathSegments[3] == "episode" -> {
                    buildUri(
                        series = pathSegments[0],
                        seasonId = pathSegments[2],
                        episodeId = pathSegments[4],
                    )
                }
                else -> null
            }
            "infopage" -> viewModel.resolveProgramDeeplink(uri)
            else -> null
        }
    }

    private suspend fun resolveHttp(uri: Uri): Uri? {
        // The host is compared exactly, so subdomains or a differently cased host are rejected.
        if (uri.host != "tv.renrolor.no") {
            // Link is not allowed.
            return null
        }
        val pathSegments = uri.pathSegments
        // A bare tv.renrolor.no link opens the front page.
        if (pathSegments.isEmpty()) {
            return Uri.parse("nrktv://frontpage")
        }

        return when (pathSegments[0]) {
            "direkte" -> pathSegments.getOrNull(1)
                ?.let { channelId -> Uri.parse("nrktv://live/$channelId") }
            "sok" -> Uri.parse("nrktv://sok${uri.getQueryParameter("q")?.let { "/$it" }.orEmpty()}")
            "program" -> viewModel.resolveSeriesDeeplink(uri)
            "serie" -> {
                // Segments are indexed from "serie" at index 0, so index 1 is always the series
                // id. Three segments make index 2 the season.
                when(pathSegments.size) {
                    2 -> buildUri(
                        series = pathSegments[1],
                    )
                    3 -> buildUri(
                        series = pathSegments[1],
                        seasonId = pathSegments[2],
                    )
                    // When index 2 is the literal "sesong", index 3 is the season and any later
                    // segment is ignored. Otherwise index 2 is the season and index 3 is the
                    // episode, so /serie/abc/2/e1 gives series abc, season 2, episode e1, plus any
                    // timestamp.
                    4, 5 -> {
                        if (pathSegments[2] == "sesong") {
                            buildUri(
                                series = pathSegments[1],
                                seasonId = pathSegments[3],
                            )
                        } else {
                            val timestamp = viewModel.parseTimestamp(uri)
                            buildUri(
                                series = pathSegments[1],
                                seasonId = pathSegments[2],
                                episodeId = pathSegments[3],
                                t = timestamp,
                            )
                        }
                    }
                    6, 7 -> {
                        // Both literals must sit at indexes 2 and 4. With seven segments, the last
                        // one is ignored.
                        if (pathSegments[2] == "sesong" && pathSegments[4] == "episode") {
                            val timestamp = viewModel.parseTimestamp(uri)
                            buildUri(
                                series = pathSegments[1],
                                seasonId = pathSegments[3],
                                episodeId = pathSegments[5],
                                t = timestamp,
                            )
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
            "programmer" -> when (pathSegments.size) {
                1 -> Uri.parse("nrktv://programmer")
                // The optional third segment passes through PageIdentifier.SubPageId.checkId
                // before it is used as the sub-page id.
                2, 3 -> {
                    val mainId = pathSegments[1]
                    val subId = pathSegments.getOrNull(2)?.also {
                        PageIdentifier.SubPageId.checkId(it)
                    }
                    // The main and sub ids are joined through PageIdentifier's encoding rather
                    // than appended raw, so any decoding step must use the same PageIdentifier
                    // format.
                    Uri.parse("nrktv://programmer/${PageIdentifier(mainId, subId).toEncodedString()}")
                }
                else -> null
            }
            "guide" -> Uri.parse("nrktv://guide/true")
            "se" -> viewModel.resolveShareLink(uri)
            else -> null
        }
    }
}
