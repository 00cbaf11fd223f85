/*
 * Turns each ContentImpression into a built event and sends it through NrkLogger. log picks a
 * handler by the event's subtype, and every handler starts from getBaseEventBuilder for the
 * category, action, label and custom dimensions. Impression then adds a list of products, while
 * Click, Detail, Started and Completed add one product with its product action through
 * getBaseSingleEventBuilder. Each builder is built and sent twice inside a coroutine on the
 * injected scope, once as an e-commerce event and once as a personal event.
 */
package no.renrolor.android_analytics.logger

import ad.EventBuilder
import bd.ProductAction
import com.google.android.gms.internal.gtm.zzfc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.android_analytics.extensions.addCustomDimensionsToBuilder
import no.renrolor.android_analytics.model.AnalyticsContent
import no.renrolor.android_analytics.model.Category
import no.renrolor.android_analytics.model.ContentImpression
import no.renrolor.android_analytics.network.NrkLogger

class ContentImpressionLogger(
    private val logger: NrkLogger,
    private val scope: CoroutineScope
) {
    /**
     * Writes the event's custom dimensions first, then the fixed content-impressions category and
     * the event's own action and label; it returns the same builder, so callers can nest it inside
     * getBaseSingleEventBuilder.
     */
    private fun getBaseEventBuilder(builder: EventBuilder, event: ContentImpression) = builder.apply {
        event.customDimensions?.forEach {
            setCustomDimension(it.key, it.value)
        }
        // Event category, action and label
        set("&ec", Category.CONTENT_IMPRESSIONS.category)
        set("&ea", event.action)
        set("&el", event.label)
    }

    private fun getBaseSingleEventBuilder(builder: EventBuilder, content: AnalyticsContent, productAction: String) =
        builder.apply {
            val product = content.asProduct
            // A content whose asProduct is null still gets its product action and list set below;
            // only the product itself is skipped, and zzfc.zze is called with a message.
            if (product != null) {
                this.product(product)
            } else {
                zzfc.zze("product should be non-null")
            }
            // The new local shadows the String parameter of the same name; the right-hand side
            // still reads the parameter, because a local is not in scope inside its own
            // initializer.
            val productAction = ProductAction(productAction).setProductActionList(content.list)
            this.setProductAction(productAction)
        }

    private fun logView(impression: ContentImpression.Impression) {
        val builder = getBaseEventBuilder(EventBuilder(), impression)

        // The return@forEach below ends only the current item, so a content without asProduct is
        // left out while the remaining products are still added.
        impression.products.forEach { content ->
            val product = content.asProduct ?: run {
                zzfc.zze("product should be non-null")
                return@forEach
            }
            // A missing list becomes an empty string, so every product that has asProduct is added
            // with some list name.
            val listName = content.list ?: ""
            builder.addProductByListName(product, listName)
        }
        // The builder is complete before launch, and build is called separately for each of the
        // two logger calls.
        scope.launch {
            logger.logECommerceEvent(builder.build())
            logger.logPersonalEvent(builder.build())
        }
    }

    private fun logClick(impression: ContentImpression.Click) {
        val builder = getBaseSingleEventBuilder(
            getBaseEventBuilder(
                EventBuilder(),
                impression
            ), impression.product, impression.productAction
        )
        scope.launch {
            logger.logECommerceEvent(builder.build())
            logger.logPersonalEvent(builder.build())
        }
    }

    private fun logDetail(impression: ContentImpression.Detail) {
        val builder = getBaseSingleEventBuilder(
            getBaseEventBuilder(
                EventBuilder(),
                impression
            ), impression.product, impression.productAction
        )
        scope.launch {
            logger.logECommerceEvent(builder.build())
            logger.logPersonalEvent(builder.build())
        }
    }

    private fun logStarted(impression: ContentImpression.Started) {
        val builder = getBaseSingleEventBuilder(
            getBaseEventBuilder(
                EventBuilder(),
                impression
            ), impression.product, impression.productAction
        )
        // Playback dimensions are added only when both playbackData and its ga field are non-null,
        // and they are added after the base custom dimensions.
        impression.playbackData?.ga?.let {
            addCustomDimensionsToBuilder(builder, it)
        }
        scope.launch {
            logger.logECommerceEvent(builder.build())
            logger.logPersonalEvent(builder.build())
        }
    }

    private fun logCompleted(impression: ContentImpression.Completed) {
        val builder = getBaseSingleEventBuilder(
            getBaseEventBuilder(
                EventBuilder(),
                impression
            ), impression.product, impression.productAction
        )
        impression.playbackData?.ga?.let {
            addCustomDimensionsToBuilder(builder, it)
        }
        scope.launch {
            logger.logECommerceEvent(builder.build())
            logger.logPersonalEvent(builder.build())
        }
    }

    /**
     * Each branch returns right away, because the sending itself happens in a launched coroutine.
     */
    fun log(event: ContentImpression) {
        when (event) {
            is ContentImpression.Impression -> logView(event)
            is ContentImpression.Click -> logClick(event)
            is ContentImpression.Detail -> logDetail(event)
            is ContentImpression.Started -> logStarted(event)
            is ContentImpression.Completed -> logCompleted(event)
        }
    }

}
