/*
 * Renders a card for a program already on air: an optional channel icon, a 16:9 image with a bar
 * showing how much of the broadcast has run, the title, and two buttons. Each button hands a
 * different navigation model to onNavigate. ContinueWatchingSection centres the card in a 250 dp
 * wide scrolling column and picks header alignment and padding from the orientation. The card has
 * no container of its own, so it relies on that Column to stack its children.
 */
package app.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.NrkButton
import epg.ChannelNumber
import components.BrandHeader
import app.ui.compose.NrkImage
import app.ui.compose.ProgressBar
import app.tasks.DisplayUtils.isPortrait
import app.theme.LocalNrkDimensions
import theme.SelrilixCompose as NrkTheme
import app.theme.resolveAdultShape
import app.theme.minTouchTarget
import app.theme.primary
import app.theme.spacingExtraLarge
import app.theme.spacingLarge
import app.theme.spacingMedium
import app.theme.spacingSmall
import app.theme.title
import kotlinx.collections.immutable.toImmutableList
import java.time.OffsetDateTime
import java.time.ZoneId
import no.renrolor.tv.R
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationModel
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel

@Composable
fun ContinueWatchingCard(navigationModel: WatchFromBeginningNavigationModel, onNavigate: (NavigationModel) -> Unit) {
    val id = navigationModel.fromBeginningPlayerNavigationModel.id
    // The lookup reruns only when the from-beginning id changes. A null result skips both the icon
    // and the spacer after it.
    val channelIcon = remember(id) { ChannelNumber.iconRes(id, false) }
    if (channelIcon != null) {
        Icon(
            painter = painterResource(channelIcon),
            contentDescription = null,
            modifier = Modifier.height(24.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.size(LocalNrkDimensions.current.spacingMedium))
    }
    Box(modifier = Modifier.aspectRatio(16f / 9f).clip(NrkTheme.shapes.medium)) {
        val startTime = navigationModel.programStart
        // Milliseconds elapsed since the start time
        val elapsedMillis = remember(startTime) {
            // Computed once per start time, not on every recomposition, so the bar does not
            // advance while the card stays on screen. The zone does not change the result because
            // it is converted to an epoch instant before subtracting.
            OffsetDateTime.now(ZoneId.of("Europe/Oslo")).toInstant().toEpochMilli() - startTime.instant.toEpochMilli()
        }
        // This is the fraction of the program already broadcast: one that began 30 minutes ago and
        // lasts 60 minutes gives 1800000 / 3600000 = 0.5. The value is not clamped here, so a
        // future start or a finished program gives a value below 0 or above 1.
        val progress = elapsedMillis.toFloat() / navigationModel.programDuration.duration.toMillis()
        val colors = NrkTheme.colors
        NrkImage(navigationModel.imageUrl.toImmutableList(), null, Modifier.fillMaxSize())
        // The fill is live red when the model asks for it, otherwise the primary colour read from
        // the lambda's argument. The track colour comes from ProgressColor.
        ProgressBar(
            progress,
            { if (navigationModel.useLiveProgressColor) colors.liveRed else it.primary },
            remember { ProgressColor },
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(4.dp),
            false
        )
    }
    Spacer(modifier = Modifier.height(NrkTheme.dimensions.spacingMedium))
    Text(
        text = navigationModel.programTitle,
        maxLines = 2,
        style = NrkTheme.typography.title
    )
    Spacer(modifier = Modifier.height(NrkTheme.dimensions.spacingSmall))
    // Opens the player at the start of the broadcast. heightIn keeps the button at least
    // minTouchTarget tall despite zero content padding.
    NrkButton(
        modifier = Modifier.heightIn(min = NrkTheme.dimensions.minTouchTarget).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        contentPadding = PaddingValues(0.dp),
        shape = NrkTheme.shapes.resolveAdultShape { large },
        onClick = { onNavigate(navigationModel.fromBeginningPlayerNavigationModel) }
    ) {
        Text(text = stringResource(R.string.from_beginning))
    }
    Spacer(modifier = Modifier.height(NrkTheme.dimensions.spacingMedium))
    // Joins the live broadcast. Unlike the button above, it keeps the default arrangement and asks
    // resolveAdultShape for the small shape.
    NrkButton(
        modifier = Modifier.heightIn(min = NrkTheme.dimensions.minTouchTarget).fillMaxWidth(),
        contentPadding = PaddingValues(0.dp),
        shape = NrkTheme.shapes.resolveAdultShape { small },
        onClick = { onNavigate(navigationModel.watchLivePlayerNavigationModel) }
    ) {
        Text(text = stringResource(R.string.generic_watch_live))
    }
}

@Composable
fun ContinueWatchingSection(
    navigationModel: WatchFromBeginningNavigationModel,
    onNavigate: (NavigationModel) -> Unit
) {
    // The Box fills the width in portrait and the height in landscape, and the header sits top
    // centre or at the start edge.
    val isPortrait = isPortrait(LocalConfiguration.current)
    Box(modifier = if (isPortrait) Modifier.fillMaxWidth() else Modifier.fillMaxHeight()) {
        BrandHeader(
            isPortrait,
            Modifier
                .align(if (isPortrait) Alignment.TopCenter else Alignment.CenterStart)
                .padding(LocalNrkDimensions.current.spacingMedium)
        )
        // Portrait pads only top and bottom; landscape pads top, start and end but leaves the
        // bottom unpadded.
        val contentPadding = if (isPortrait) {
            PaddingValues(
                top = LocalNrkDimensions.current.spacingLarge,
                bottom = LocalNrkDimensions.current.spacingLarge
            )
        } else {
            PaddingValues(
                top = LocalNrkDimensions.current.spacingExtraLarge,
                start = LocalNrkDimensions.current.spacingLarge,
                end = LocalNrkDimensions.current.spacingLarge
            )
        }
        // Scrolling keeps the fixed 250 dp card reachable on short screens, and systemBarsPadding
        // comes before the content padding so the bars are cleared first.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .align(Alignment.Center)
                .systemBarsPadding()
                .padding(contentPadding)
                .width(250.dp)
        ) {
            ContinueWatchingCard(navigationModel, onNavigate)
        }
    }
}
