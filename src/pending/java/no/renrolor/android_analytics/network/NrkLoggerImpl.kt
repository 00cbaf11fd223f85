/*
 * Adds shared custom dimensions to analytics event maps and sends them to a tracker, a local log
 * or the personal analytics repository. Each public method first looks up the current profile's
 * user segment, keeping non-null segments per profile id in a map on the instance. It then copies
 * the event and adds login state, platform, player type and, when logged in, segment and
 * experiment dimensions. GA events are also logged locally and may show a toast. Personal events
 * are sent only when logged in and are dropped when MissingProfileIdException is thrown.
 */
package no.renrolor.android_analytics.network

import ad.g_2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import no.renrolor.android_analytics.mapper.MissingProfileIdException
import no.renrolor.android_analytics.mapper.NetworkBodyBuilder
import no.renrolor.android_analytics.model.AnalyticsUserSegment
import no.renrolor.android_analytics.model.GaCustomDimension
import no.renrolor.android_analytics.model.ProfileId

import s10.a_2

class NrkLoggerImpl(
    private val context: Context,
    private val personalAnalyticsRepository: PersonalAnalyticsRepository,
    private val tracker: g_2,
    private val isLoggedIn: () -> Boolean,
    private val bodyBuilder: NetworkBodyBuilder,
    private val platform: () -> String,
    private val userSegments: suspend () -> AnalyticsUserSegment?,
    private val profileId: () -> ProfileId,
) : NrkLogger {

    /**
     * Keyed by profile id string; only non-null segments are stored, so a null lookup is retried
     * on the next event, and no entry is removed in this class.
     */
    private val userSegmentCache = mutableMapOf<String, AnalyticsUserSegment>()

    private fun getCommonCustomDimensions(
        event: Map<String, String>,
        userSegment: AnalyticsUserSegment?,
    ): MutableMap<String, String> {
        // Works on a mutable copy, so the caller's map is untouched and these keys overwrite
        // same-named keys from the event.
        return event.toMutableMap().apply {
            // Reports only login state as "1" or "0", not an actual id.
            setCustomDimension(GaCustomDimension.USER_ID.index, if (isLoggedIn()) "1" else "0")
            setCustomDimension(GaCustomDimension.PLATFORM.index, platform())
            setCustomDimension(GaCustomDimension.PLAYER_TYPE.index, "HLS")

            // Segment and experiment dimensions need both a login and a found segment; segments
            // ["a", "b"] become "a,b".
            if (isLoggedIn() && userSegment != null) {
                setCustomDimension(
                    GaCustomDimension.USER_SEGMENT.index,
                    userSegment.segments.joinToString(","),
                )
                // Experiment id and variant are set independently, so a missing one just omits
                // that dimension.
                userSegment.activeExperiment?.experimentId?.let { experimentId ->
                    setCustomDimension(
                        GaCustomDimension.EXPERIMENT_ID.index,
                        experimentId,
                    )
                }

                userSegment.activeExperiment?.variant?.let { experimentVariant ->
                    setCustomDimension(
                        GaCustomDimension.EXPERIMENT_VARIANT.index,
                        experimentVariant.toString(),
                    )
                }
            }
        }
    }

    private suspend fun getUserSegmentFromCache(
        profileId: ProfileId?,
        userSegments: suspend () -> AnalyticsUserSegment?,
    ): AnalyticsUserSegment? {
        // Returns null without calling the supplier when there is no profile or id.
        val id = profileId?.id ?: return null
        return if (userSegmentCache.containsKey(id)) {
            userSegmentCache[id]
        } else {
            // The suspending supplier runs only on a cache miss.
            val userSegment = userSegments()
            userSegment?.let { userSegmentCache[id] = it }
            userSegment
        }
    }

    private fun logLocally(event: Map<String, String>, showToast: Boolean) {
        a_2.a.c("Event: $event")
        if (showToast) {
            showToast(event)
        }
    }

    private fun showToast(event: Map<String, String>) {
        // Missing keys appear as "null" in the toast text.
        val eventCategory: String? = event["&ec"]
        val eventAction: String? = event["&ea"]
        val eventLabel: String? = event["&el"]
        val toastText = "$eventCategory\n $eventAction\n $eventLabel"
        // Posts to the main looper so the toast is shown on the main thread whatever thread calls
        // this.
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, toastText, Toast.LENGTH_LONG).show() }
    }

    override suspend fun logECommerceEvent(event: Map<String, String>) {
        // Same enrichment as GA events but without local logging or toast.
        val eventDimensionsWithCommon = getCommonCustomDimensions(event, getUserSegmentFromCache(profileId(), userSegments))
        tracker.g(eventDimensionsWithCommon)
    }

    override suspend fun logGaEvent(event: Map<String, String>, showToast: Boolean) {
        val eventDimensionsWithCommon = getCommonCustomDimensions(event, getUserSegmentFromCache(profileId(), userSegments))
        tracker.g(eventDimensionsWithCommon)
        // The local log receives the enriched map, not the raw event.
        logLocally(eventDimensionsWithCommon, showToast)
    }

    override suspend fun logPersonalEvent(event: Map<String, String>) {
        // Returns before any segment lookup or network work when logged out.
        if (isLoggedIn.invoke().not()) return
        // Only MissingProfileIdException is caught; other exceptions from the lookup, builder or
        // repository reach the caller.
        try {
            val eventDimensionsWithCommon = getCommonCustomDimensions(event, getUserSegmentFromCache(profileId(), userSegments))
            val body = bodyBuilder.build(eventDimensionsWithCommon)
            val response = personalAnalyticsRepository.logEvent(body)

            // A non-success result is reported through a_2.a.f with a fixed message and not
            // rethrown.
            if (response !is ApiResult.Success) {
                a_2.a.f("Error while logging events to personal analytics api")
            }
        } catch (error: MissingProfileIdException) {
            // events without a profile id are dropped silently
        }
    }
}
