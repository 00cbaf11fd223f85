/*
 * Sends each analytics event to a logger chosen by the event's runtime type. One NrkLoggerImpl,
 * built from the constructor's dependencies and callbacks, is shared by all seven type-specific
 * loggers, and each of them also gets the same coroutine scope. Every logger is lazy, so nothing
 * is built until an event needs it. The first Screen event, for example, creates only the shared
 * logger and the screen logger. Live and OnDemand events share one media playback logger through
 * separate methods.
 */
package no.renrolor.android_analytics

import android.content.Context

import tracking.Tracker

import kotlinx.coroutines.CoroutineScope

import no.renrolor.android_analytics.logger.AccumulatedLogger
import no.renrolor.android_analytics.logger.ChromecastLogger
import no.renrolor.android_analytics.logger.ContentImpressionLogger
import no.renrolor.android_analytics.logger.DeeplinkLogger
import no.renrolor.android_analytics.logger.GeneralAnalyticsLogger
import no.renrolor.android_analytics.logger.MediaPlaybackLogger
import no.renrolor.android_analytics.logger.ScreenLogger
import no.renrolor.android_analytics.mapper.NetworkBodyBuilder
import no.renrolor.android_analytics.model.AnalyticsEvent
import no.renrolor.android_analytics.model.AnalyticsUserSegment
import no.renrolor.android_analytics.model.Chromecast
import no.renrolor.android_analytics.model.ContentImpression
import no.renrolor.android_analytics.model.Deeplink
import no.renrolor.android_analytics.model.GoogleAnalyticsEvent
import no.renrolor.android_analytics.model.Live
import no.renrolor.android_analytics.model.MediaPlaybackAccumulated
import no.renrolor.android_analytics.model.OnDemand
import no.renrolor.android_analytics.model.ProfileId
import no.renrolor.android_analytics.model.Screen
import no.renrolor.android_analytics.network.NrkLoggerImpl
import no.renrolor.android_analytics.network.PersonalAnalyticsRepository

/**
 * The platform, login, segment and profile lambdas are passed on without being called, so they are
 * not evaluated here. Because userSegments is a suspend function, it can only be invoked from a
 * coroutine such as one in the scope.
 */
class AnalyticsImpl(
    private val context: Context,
    private val personalAnalyticsRepository: PersonalAnalyticsRepository,
    private val tracker: Tracker,
    private val platform: () -> String,
    private val isLoggedIn: () -> Boolean,
    private val userSegments: suspend () -> AnalyticsUserSegment,
    private val profileId: () -> ProfileId,
    private val bodyBuilder: NetworkBodyBuilder,
    private val scope: CoroutineScope,
) : Analytics {
    /**
     * Kotlin's default lazy initialization is synchronized, so concurrent first calls to log still
     * build a single shared instance.
     */
    private val nrkLogger by lazy {
        NrkLoggerImpl(
            context = context,
            personalAnalyticsRepository = personalAnalyticsRepository,
            tracker = tracker,
            isLoggedIn = isLoggedIn,
            bodyBuilder = bodyBuilder,
            platform = platform,
            userSegmentsProvider = userSegments,
            profileId = profileId,
        )
    }
    private val contentImpressionLogger by lazy { ContentImpressionLogger(nrkLogger, scope) }
    private val screenLogger by lazy { ScreenLogger(tracker, nrkLogger, scope) }
    private val mediaPlaybackLogger by lazy { MediaPlaybackLogger(nrkLogger, scope) }
    private val accumulatedLogger by lazy { AccumulatedLogger(nrkLogger, scope) }
    private val deeplinkLogger by lazy { DeeplinkLogger(nrkLogger, scope) }
    private val generalLogger by lazy { GeneralAnalyticsLogger(nrkLogger, scope) }
    private val chromecastLogger by lazy { ChromecastLogger(nrkLogger, scope) }

    /**
     * An event that matches no branch is ignored without error. ContentImpression is the only case
     * that does not forward the appLaunchEvent flag.
     */
    override fun log(event: AnalyticsEvent, appLaunchEvent: Boolean) {
        when (event) {
            is Screen -> screenLogger.log(event, appLaunchEvent)
            is Live -> mediaPlaybackLogger.logLive(event, appLaunchEvent)
            is OnDemand -> mediaPlaybackLogger.logOnDemand(event, appLaunchEvent)
            is MediaPlaybackAccumulated -> accumulatedLogger.log(event, appLaunchEvent)
            is ContentImpression -> contentImpressionLogger.log(event)
            is Deeplink -> deeplinkLogger.log(event, appLaunchEvent)
            is GoogleAnalyticsEvent -> generalLogger.log(event, appLaunchEvent)
            is Chromecast -> chromecastLogger.log(event, appLaunchEvent)
        }
    }
}
