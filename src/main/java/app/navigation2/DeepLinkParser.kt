/*
 * Turns a deep link string into a caller-defined model T. parseDeepLink reads the Uri host to
 * choose a branch, takes ids from the path segments and the t and autoplay query values, and
 * passes them as named arguments to NavigationModelFactory.createModel, which builds T. A host or
 * path shape it does not recognise, including a url with no host, goes to createModel(url = url).
 * modelRegistry maps the nullable PageIdentifier and Duration argument types to custom NavType
 * instances.
 */
package app.navigation2

import android.net.Uri
import androidx.navigation.NavType
import kotlin.time.Duration
import epg.PageIdentifier
import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Custom nav types for the argument types carried by navigation models
internal val modelRegistry: Map<KType, NavType<*>> =
    mapOf(
        typeOf<PageIdentifier?>() to PageIdentifierNavType(isNullableAllowed = true),
        typeOf<Duration?>() to NavTypes.durationNavType,
    )

/**
 * Parses a deep link Uri into a navigation model
 * Supported hosts:
 * - program
 * - live
 * - programmer
 * - serie
 * - guide
 * Examples:
 * - program/{programid}?t={starttime}&autoplay={autoplay}
 * - live/{channelid}
 * - programmer/{pageid}
 * - programmer/{pageid}+{subpageid}
 * - serie/{seriesid}
 * - serie/{seriesid}/sesong/{seasonid}
 * - serie/{seriesid}/episode/{programid}
 * - serie/{seriesid}/sesong/{seasonid}/episode/{programid}
 * - guide
 * Anything that cannot be parsed is handed to the factory as the plain url.
 */
@Suppress("LongMethod", "ComplexMethod")
internal fun <T> parseDeepLink(
    url: String,
    navigationModelFactory: NavigationModelFactory<T>,
): T =
    with(Uri.parse(url)) {
        val pathSegments = pathSegments
        // The host match ignores case, so PROGRAM and program pick the same branch; a null host
        // falls to the else branch.
        when (host?.lowercase()) {
            "program" -> {
                // Duration.parse accepts ISO-8601 text such as PT1M30S or the default form such as
                // 1m 30s, and throws on other text; a missing t gives null.
                val startTime =
                    getQueryParameter("t")?.let {
                        Duration.parse(it)
                    }
                // Only the exact text true turns autoplay on; TRUE, 1 or a missing value give
                // false.
                val autoplay = getQueryParameter("autoplay") == "true"
                // Exactly one segment is the program id; program urls with zero or several
                // segments fall back to the url model.
                if (pathSegments.size == 1) {
                    navigationModelFactory.createModel(
                        programId = pathSegments.last(),
                        startTime = startTime,
                        autoPlay = autoplay,
                    )
                } else {
                    navigationModelFactory.createModel(
                        url = url,
                    )
                }
            }
            "serie" -> {
                val startTime =
                    getQueryParameter("t")?.let {
                        Duration.parse(it)
                    }
                val autoplay = getQueryParameter("autoplay") == "true"
                // The branch is chosen by segment count: 1 is a series, 3 is an episode or a
                // season, 5 is a season plus an episode.
                when (pathSegments.size) {
                    1 ->
                        navigationModelFactory.createModel(
                            seriesId = pathSegments[0],
                            startTime = startTime,
                            autoPlay = autoplay,
                        )
                    // With three segments, a middle word of episode gives an episode model; any
                    // other word, such as sesong, is read as a season.
                    3 ->
                        if (pathSegments[1] == "episode") {
                            navigationModelFactory.createModel(
                                seriesId = pathSegments[0],
                                programId = pathSegments.last(),
                                startTime = startTime,
                                autoPlay = autoplay,
                            )
                        } else {
                            navigationModelFactory.createModel(
                                seriesId = pathSegments[0],
                                seasonId = pathSegments.last(),
                            )
                        }
                    // Ids are taken by position from indexes 0, 2 and 4; the words at indexes 1
                    // and 3 are not checked.
                    5 ->
                        navigationModelFactory.createModel(
                            seriesId = pathSegments[0],
                            seasonId = pathSegments[2],
                            programId = pathSegments.last(),
                            startTime = startTime,
                            autoPlay = autoplay,
                        )
                    else ->
                        navigationModelFactory.createModel(
                            url = url,
                        )
                }
            }
            "guide" -> navigationModelFactory.createModel(isLive = true)
            "live" -> {
                // Takes the text after the last slash of the whole url, without any query string;
                // with no slash the whole url is used.
                val channelId = url.substringAfterLast("/", url).substringBefore("?")
                // channelId comes from the raw url text rather than from pathSegments, so percent
                // escapes are not decoded.
                navigationModelFactory.createModel(
                    channelId = channelId,
                )
            }
            "programmer" ->
                if (pathSegments.isNotEmpty()) {
                    // figure out if mainPageId or mainPageId+subPageId structure
                    val pageTagString = pathSegments.last()
                    // split always yields at least one part, so index 0 exists: kids+film gives
                    // [kids, film], and kids gives [kids].
                    val pageTag = pageTagString.split("+")
                    val mainPageId = PageIdentifier.MainPageId(pageTag[0])
                    // A trailing plus, as in kids+, leaves an empty second part, which becomes
                    // null so no sub page is set; parts after the second are ignored.
                    val subPageId =
                        pageTag.getOrNull(1)?.ifEmpty { null }?.let {
                            PageIdentifier.SubPageId(it)
                        }

                    navigationModelFactory.createModel(
                        pageId = PageIdentifier(mainPageId.id, subPageId?.id),
                    )
                } else {
                    navigationModelFactory.createModel(
                        url = url,
                    )
                }
            else -> navigationModelFactory.createModel(url = url)
        }
    }
