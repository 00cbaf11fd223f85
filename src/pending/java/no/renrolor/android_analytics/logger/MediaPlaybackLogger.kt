/*
 * Turns live and on-demand playback events into analytics hits and sends them without blocking the
 * caller. Both public methods start from one shared base builder that fills in the event category,
 * action, label and custom dimensions. Each then adds the dimensions and metrics for its event
 * kind. Finally it launches a coroutine that sends the builder's content twice: once as a GA event
 * and once as a personal event. A fresh builder is made for each call, so calls share only the
 * logger and the scope.
 */
package no.renrolor.android_analytics.logger

import ad.EventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.android_analytics.extensions.addCustomDimensionsToBuilder
import no.renrolor.android_analytics.model.Category
import no.renrolor.android_analytics.model.GaCustomDimension
import no.renrolor.android_analytics.model.Live
import no.renrolor.android_analytics.model.OnDemand
import no.renrolor.android_analytics.model.PlaybackData
import no.renrolor.android_analytics.network.NrkLogger

internal class MediaPlaybackLogger(
    private val logger: NrkLogger,
    private val scope: CoroutineScope
) {

    /**
     * Fills the fields every playback hit shares: the custom dimensions first, then the event
     * category, the action and a label taken from the playback title.
     */
    private fun getBaseEventBuilder(
        action: String,
        playbackData: PlaybackData,
        customDimensions: Map<Int, String>?
    ) = EventBuilder().apply {
        setCommonCustomDimensions(playbackData, customDimensions)
        set("&ec", Category.MEDIA_PLAYBACK.category)
        set("&ea", action)
        set("&el", playbackData.title)
    }

    private fun EventBuilder.setCommonCustomDimensions(
        data: PlaybackData,
        map: Map<Int, String>?
    ) {
        // A null map adds nothing. These caller dimensions are set before the auto-play and
        // data.ga dimensions.
        map?.forEach{
            setCustomDimension(it.key, it.value)
        }

        // Auto-play is always sent as the text Yes or No.
        setCustomDimension(
            GaCustomDimension.AUTO_PLAY.index,
            if (data.autoPlay) "Yes" else "No"
        )
        addCustomDimensionsToBuilder(data.ga)
    }

    private fun EventBuilder.setCommonCustomMetrics(data: PlaybackData) {
        setCustomMetric(GaCustomDimension.TOTAL_PLAYBACK_TIME_METRIC.index, data.totalPlaybackTime)
        setCustomMetric(GaCustomDimension.QUARTER_PLAYBACK_TIME_METRIC.index, data.quarterPlaybackTime)
    }

    private fun EventBuilder.setLiveCustomDimensions(live: Live) {
        // Started and Progress both tag the playing live program with its id prefixed by prf:,
        // while Other adds no program dimension.
        when(live){
            is Live.Started -> setCustomDimension(GaCustomDimension.LIVE_PROGRAM_PLAYING.index, "prf:"+live.programId)
            is Live.Progress -> setCustomDimension(GaCustomDimension.LIVE_PROGRAM_PLAYING.index, "prf:"+live.programId)
            is Live.Other -> {}
        }
    }

    private fun EventBuilder.setLiveCustomMetrics(live: Live, data: PlaybackData) {
        // Only Started counts a play, with a value of 1.0. Every live event still carries the two
        // playback-time metrics.
        when (live) {
            is Live.Started -> setCustomMetric(GaCustomDimension.NUMBER_OF_PLAYS_METRIC.index, 1.0f)
            is Live.Progress -> {}
            is Live.Other -> {}
        }
        setCommonCustomMetrics(data)
    }

    private fun EventBuilder.setOnDemandCustomMetrics(onDemand: OnDemand, data: PlaybackData) {
        // Started counts a play and Completed counts a completed play, each with 1.0. The quarter
        // progress events carry only the shared time metrics.
        when (onDemand) {
            is OnDemand.Started -> setCustomMetric(GaCustomDimension.NUMBER_OF_PLAYS_METRIC.index, 1.0f)
            is OnDemand.Completed -> setCustomMetric(GaCustomDimension.NUMBER_OF_PLAYS_COMPLETED_METRIC.index, 1.0f)
            is OnDemand.Progress25 -> {}
            is OnDemand.Progress50 -> {}
            is OnDemand.Progress75 -> {}
        }
        setCommonCustomMetrics(data)
    }

    fun logLive(
        event: Live,
        showToast: Boolean
    ) {
        val data = event.info
        val gaEvent = getBaseEventBuilder(event.action, data, event.customDimensions).apply {
            setLiveCustomDimensions(event)
            setLiveCustomMetrics(event, data)

        }

        // The hits go out in the injected scope, so this method returns before they are sent.
        // build is called once for each destination, so each logger gets its own event built from
        // the same builder state.
        scope.launch {
            logger.logGaEvent(gaEvent.build(), showToast)
            logger.logPersonalEvent(gaEvent.build())
        }
    }

    fun logOnDemand(
        event: OnDemand,
        showToast: Boolean
    ) {
        val data = event.info
        val gaEvent = getBaseEventBuilder(event.action, data, event.customDimensions).apply {
            // On-demand events add no dimensions of their own, only metrics.
            setOnDemandCustomMetrics(event, data)
        }

        scope.launch {
            logger.logGaEvent(gaEvent.build(), showToast)
            logger.logPersonalEvent(gaEvent.build())
        }
    }
}
