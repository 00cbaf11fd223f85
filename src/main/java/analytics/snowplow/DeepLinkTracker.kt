/*
 * Reports a received deep link, with its optional referrer, to the Snowplow tracker as a
 * DeepLinkReceived event.
 */
package analytics.snowplow

import app.analytics.SnowplowTracker
import android.net.Uri
import com.snowplowanalytics.snowplow.event.DeepLinkReceived

class DeepLinkTracker(private val tracker: SnowplowTracker) {
    fun trackDeepLink(url: Uri, referrer: String?) {
        val deepLink = DeepLinkReceived(url.toString())
        deepLink.referrer = referrer
        tracker.track(deepLink)
    }
}
