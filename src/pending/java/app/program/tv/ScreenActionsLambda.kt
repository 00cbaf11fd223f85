/*
 * Bundles six unrelated single-argument callbacks behind one function type, selected by kind. Each
 * casts its two captured values and its argument to the types that kind expects. Kind 0 tracks a
 * recommendation click and navigates, 1 sets focus neighbours, 2 computes a crop offset, 3 opens a
 * link, 4 tracks and plays a channel, and any other kind emits EPG list items.
 */
package app.program.tv

import analytics.impressions.AnalyticsAction
import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.ScreenTracker
import app.image.ImageCrop
import com.snowplowanalytics.snowplow.event.SelfDescribing
import epg.ui.ChannelUiModel
import epg.ui.EpgFragment
import epg.ui.LiveEpgItem
import epg.ui.SimpleChannelEpgItemUiModel
import epg2.EpgUiState
import no.renrolor.tv.library.series.ui.model.RecommendationUIModel
import snowplow.context.attachPlug
import snowplow.types.SnowplowClickEvent
import snowplow.types.SnowplowContent
import snowplow.types.SnowplowEvent
import ui.model.LinkUiModel

class ScreenActionsLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val recommendation = arg as RecommendationUIModel
                val viewModel = first as ProgramViewModel
                // The click is recorded in the impression tracker and as a self-describing event
                // tagged with the recommendation's plug, both before navigation runs.
                viewModel.impressionTracker.trackAction(AnalyticsAction.Click)
                val event: SelfDescribing = SnowplowEvent.toSelfDescribing(SnowplowClickEvent())
                attachPlug(event, recommendation.snowplowPlug)
                viewModel.snowplowTracker.track(event)
                (second as (Any?) -> Unit).invoke(recommendation.navigation)
                Unit
            }
            1 -> {
                val properties = arg as FocusProperties
                // Up goes to the first requester, while left and right both go to the second, so
                // any horizontal move lands on one target.
                properties.up = first as FocusRequester
                val sideRequester = second as FocusRequester
                properties.left = sideRequester
                properties.right = sideRequester
                Unit
            }
            2 -> {
                val density = arg as Density
                val constraints = first as BoxWithConstraintsScope
                val crop = second as ImageCrop
                // Scale from source image pixels to the rendered size before shifting
                val scaleX = with(density) { constraints.maxWidth.toPx() } / crop.sourceWidth
                val scaleY = with(density) { constraints.maxHeight.toPx() } / crop.sourceHeight
                // Example: a box 1920 pixels wide over a 3840-pixel source gives scaleX 0.5, so a
                // crop x of 400 becomes an offset of -200. The negative offset moves the crop
                // origin to the box's top-left corner.
                IntOffset(-(crop.x * scaleX).toInt(), -(crop.y * scaleY).toInt())
            }
            3 -> {
                val uriHandler = first as UriHandler
                val link = arg as LinkUiModel
                try {
                    uriHandler.openUri(link.url)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(second as Context, 2131886186, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            4 -> {
                val channel = arg as ChannelUiModel
                val content = SnowplowContent(channel.id, "channel", "prf")
                (first as ScreenTracker).track(PlayerSource.TvGuide, content)
                (second as EpgFragment).playerLauncher.playChannel(channel.playbackId, false)
                Unit
            }
            else -> {
                val scope = arg as LazyListScope
                val entries = (first as EpgUiState.Success2).entries
                val onItemClick = second as (SimpleChannelEpgItemUiModel) -> Unit
                // Each entry becomes one lazy list item, and all items share the same click
                // callback.
                scope.items(entries) { entry ->
                    LiveEpgItem(entry, onItemClick)
                }
                Unit
            }
        }
    }
}
