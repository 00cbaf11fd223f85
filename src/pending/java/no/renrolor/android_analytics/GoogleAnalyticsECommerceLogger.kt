/*
 * Follows one content item through a click, detail, add, start and completion funnel. At each step
 * it sends a ContentImpression event to Analytics and echoes a message to the debug log and the
 * optional toast handler. The item moves between GaValuesService slots: logClick stores
 * clickProduct, moveFromDetailsToAdd turns it into addProduct, logStarted turns that into
 * startedProduct, and logCompleted resets the flow. Each step reads the slot the previous step
 * filled and does nothing when that slot is null, so calls must follow this order.
 */
package no.renrolor.android_analytics

import no.renrolor.android_analytics.model.AnalyticsContent
import no.renrolor.android_analytics.model.ContentImpression
import no.renrolor.android_analytics.model.PlaybackData
import no.renrolor.android_analytics.storage.GaValuesService

import logging.Log

class GoogleAnalyticsECommerceLogger(
    private val gaValuesService: GaValuesService,
    private val analytics: Analytics,
    private val toastHandler: ((String) -> Unit)? = null,
) : ECommerceLogger {
    /**
     * A mismatch, including a missing dimension1, resets the stored flow instead of running
     * action, so the step is neither logged nor advanced.
     */
    private fun compareProductAndPlaybackData(
        content: AnalyticsContent,
        playbackData: PlaybackData,
        action: (content: AnalyticsContent) -> Unit,
    ) {
        when {
            // Products with a "prf" id only count when the playback's dimension1 matches them
            content.id.startsWith("prf") -> {
                val dimension1 = playbackData.ga["dimension1"]
                if (dimension1 != null && dimension1 == content.id) {
                    action(content)
                } else {
                    gaValuesService.resetECommerceFlow()
                }
            }
            else -> {
                action(content)
            }
        }
    }

    private fun logECommerceEvent(
        event: String,
        content: AnalyticsContent,
    ) {
        val message = "$event:\n $content"
        Log.d(message)
        toastHandler?.invoke(message)
    }

    private fun logImpressionsEvents(impressionList: List<AnalyticsContent>) {
        val message =
            impressionList.joinToString(separator = "\n") {
                "IMPRESSION: $it"
            }
        Log.d(message)
        toastHandler?.invoke(message)
    }

    override fun logClick(item: AnalyticsContent) {
        // Reset comes first so a new click begins its own flow instead of mixing with one left
        // unfinished.
        resetECommerceFlow()
        analytics.log(ContentImpression.Click(item))
        gaValuesService.clickProduct = item
        logECommerceEvent("CLICK", item)
    }

    /**
     * Without a prior logClick, clickProduct is null and no Detail event is sent.
     */
    override fun logDetail() {
        gaValuesService.clickProduct?.let { content ->
            analytics.log(ContentImpression.Detail(content))
            logECommerceEvent("DETAIL", content)
        }
    }

    override fun logImpressions(impressionList: List<AnalyticsContent>) {
        // An empty list sends no event and writes no debug or toast output.
        if (impressionList.isEmpty()) return

        analytics.log(ContentImpression.Impression(impressionList))
        logImpressionsEvents(impressionList)
    }

    override fun logStarted(playbackData: PlaybackData) {
        gaValuesService.addProduct?.let { content ->
            compareProductAndPlaybackData(content, playbackData) { productData ->
                gaValuesService.startedProduct = productData
                // Clearing addProduct means a repeated start logs nothing until another item is
                // moved to add.
                gaValuesService.clearAddProduct()

                analytics.log(ContentImpression.Started(productData, playbackData = playbackData))
                logECommerceEvent("STARTED", productData)
            }
        }
    }

    override fun logCompleted(playbackData: PlaybackData) {
        gaValuesService.startedProduct?.let { content ->
            compareProductAndPlaybackData(content, playbackData) { productData ->
                analytics.log(ContentImpression.Completed(productData, playbackData = playbackData))

                gaValuesService.resetECommerceFlow()
                logECommerceEvent("COMPLETED", productData)
            }
        }
    }

    override fun moveFromDetailsToAdd() {
        // addProduct is cleared even when no item was clicked, so a stale add from an earlier flow
        // cannot be started.
        gaValuesService.clearAddProduct()

        gaValuesService.clickProduct?.let {
            gaValuesService.addProduct = it
            gaValuesService.clearClickProduct()
        }
    }

    override fun resetECommerceFlow() {
        gaValuesService.resetECommerceFlow()
    }
}
