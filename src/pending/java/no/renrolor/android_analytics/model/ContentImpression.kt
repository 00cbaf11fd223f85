/*
 * Models content impression analytics events as a closed set of subtypes: a list view, a click, a
 * detail view, a started playback and a completed playback. Each subtype fixes its action and
 * label from the impression enums, so callers pass only the content and optional custom
 * dimensions. The single-product subtypes also expose a product action taken from
 * ContentImpressionAction.
 */
package no.renrolor.android_analytics.model

/**
 * customDimensions is open and var so each subtype can override it. Reads and writes go to the
 * subtype's own property, not the base class's backing field.
 */
sealed class ContentImpression(
    open val action: String,
    open val label: String,
    open var customDimensions: Map<Int, String>? = null
) : AnalyticsEvent() {

    data class Impression(
        val products: List<AnalyticsContent>,
        override var customDimensions: Map<Int, String>? = null
    ) : ContentImpression(
        action = ContentImpressionEvent.CONTENT_IMPRESSION_VIEW.action,
        label = ContentImpressionLabel.VIEW.label,
        customDimensions = customDimensions
    )

    data class Click(
        val product: AnalyticsContent,
        override var customDimensions: Map<Int, String>? = null
    ) : ContentImpression(
        action = ContentImpressionEvent.CONTENT_IMPRESSION_CLICK.action,
        label = ContentImpressionLabel.CLICK.label,
        customDimensions = customDimensions
    ) {
        val productAction: String
            get() = ContentImpressionAction.CLICK.action
    }

    data class Detail(
        val product: AnalyticsContent,
        override var customDimensions: Map<Int, String>? = null
    ) : ContentImpression(
        action = ContentImpressionEvent.CONTENT_IMPRESSION_DETAIL.action,
        label = ContentImpressionLabel.DETAIL.label,
        customDimensions = customDimensions
    ) {
        val productAction: String
            get() = ContentImpressionAction.DETAIL.action
    }

    /**
     * customDimensions has a default but playbackData does not. A caller who builds Started
     * without dimensions must therefore name playbackData or pass null positionally.
     */
    data class Started(
        val product: AnalyticsContent,
        override var customDimensions: Map<Int, String>? = null,
        val playbackData: PlaybackData?
    ) : ContentImpression(
        action = ContentImpressionEvent.CONTENT_IMPRESSION_STARTED.action,
        label = ContentImpressionLabel.STARTED.label,
        customDimensions = customDimensions
    ) {
        /**
         * A started playback is reported with the ADD product action.
         */
        val productAction: String
            get() = ContentImpressionAction.ADD.action
    }

    data class Completed(
        val product: AnalyticsContent,
        override var customDimensions: Map<Int, String>? = null,
        val playbackData: PlaybackData?
    ) : ContentImpression(
        action = ContentImpressionEvent.CONTENT_IMPRESSION_COMPLETED.action,
        label = ContentImpressionLabel.COMPLETED.label,
        customDimensions = customDimensions
    ) {
        val productAction: String
            get() = ContentImpressionAction.CHECKOUT.action
    }
}
