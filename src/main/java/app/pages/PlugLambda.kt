/*
 * Acts as one of two fixed functions, picked by kind, casting both target and argument to match.
 * PageViewModel uses kind 0 with itself as target. Arguments of the wrong type throw
 * ClassCastException.
 */
package app.pages

import com.snowplowanalytics.snowplow.event.SelfDescribing
import series.common.SeriesUiEvent
import snowplow.types.SnowplowPlug
import tracking.addContentEntity

// kind 0: adds the page's content id to a Snowplow event; otherwise forwards a plug impression
class PlugLambda(
    private val kind: Int,
    private val target: Any,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(self: Any): Any {
        return when (kind) {
            0 -> {
                self as SelfDescribing
                val contentId: String? = (target as PageViewModel<*>).getContentId()
                // With no content id the event is returned unchanged.
                if (contentId != null) {
                    self.addContentEntity(contentId, null)
                }
                self
            }
            else -> {
                self as SnowplowPlug
                val event = SeriesUiEvent.OnImpression(self)
                (target as (Any) -> Any).invoke(event)
                Unit
            }
        }
    }
}
