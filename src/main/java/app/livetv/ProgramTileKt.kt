/*
 * Shows a full-size tile for a live program: a background image with a faded edge and a scrim,
 * then a centred column with an optional channel logo, the title, a progress bar and two buttons.
 * Progress is the time since the program's start divided by its duration. The two buttons hold
 * each other's focus requesters, so down and up move focus between them. Clicks go straight to the
 * caller's callbacks. A launched effect runs WatchFromBeginningContinuation once, with the logo,
 * an injected service and the channel id.
 */
package app.livetv

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import epg.ChannelNumber
import app.common.ImageSelector
import app.compose3.ClickableButton
import androidx.compose.material.Text
import app.effects.fadingEdge
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import app.theme.LocalAppColors
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.AppSurface
import app.ui.compose.InitialFocusContainer
import app.ui.compose.ProgressBar
import app.ui.compose.NrkImage
import selrilix.SelrilixService
import androidx.compose.ui.semantics.semantics
import org.koin.compose.koinInject
import kotlinx.collections.immutable.toImmutableList
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

@Composable
fun ProgramTile(
    programTitle: String,
    programStart: Instant,
    programDuration: Duration,
    onWatchLiveClick: () -> Unit,
    onFromBeginningClick: () -> Unit,
    imageUrl: List<ImageSelector.Image>,
    channelId: String,
    showLiveProgressBar: Boolean,
) {
    // The buttons' focus keys (focusContentIndex) take focus in an InitialFocusContainer: the watch
    // live button (0, 0) is focused when the tile opens.
    AppSurface { InitialFocusContainer {
        // Both requesters are remembered, so recompositions keep the same instances. Each button's
        // focusProperties points at the other button's requester, so both must exist before either
        // button is built.
        val watchLiveFocusRequester = remember { FocusRequester() }
        val fromBeginningFocusRequester = remember { FocusRequester() }
        // Milliseconds since the program started, computed once per start time
        val elapsedMillis = remember(programStart) {
            // Converting the Oslo-zoned time back to an Instant gives the same moment as the
            // current instant, so the zone does not change the result. For a program that started
            // 30 minutes ago, the result is 1,800,000.
            OffsetDateTime.now(ZoneId.of("Europe/Oslo")).toInstant().toEpochMilli() - programStart.toEpochMilli()
        }
        // For 30 minutes into a 60-minute program this is 1,800,000 / 3,600,000 = 0.5. The value
        // is not clamped: it is negative before the start and above 1 after the end. A zero
        // duration gives an infinite or NaN float. The value stays fixed until programStart
        // changes, because elapsedMillis is remembered.
        val progress = elapsedMillis.toFloat() / programDuration.toMillis()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .semantics(mergeDescendants = false) { },
        ) {
            // The image list is converted to an immutable list on every recomposition. The null
            // argument is passed where a content description would go.
            NrkImage(
                imageUrl.toImmutableList(),
                null,
                Modifier
                    .fillMaxSize()
                    .fadingEdge(0.25f),
            )

            // The scrim is drawn after the image, so it sits on top of it. FillBounds stretches it
            // to the tile's full size, ignoring the drawable's aspect ratio.
            Image(
                painter = painterResource(R.drawable.program_tile_scrim),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )

            // A fixed 260 dp column centred in the tile holds all the text and controls, with its
            // children stacked from the vertical centre.
            Column(
                modifier = Modifier
                    .width(260.dp)
                    .fillMaxHeight()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                val selrilixService: SelrilixService = koinInject()
                // The logo lookup is keyed on channelId. A null result means no logo image is
                // drawn.
                val channelLogo = remember(channelId) { ChannelNumber.iconRes(channelId, false) }
                val progressColor = LocalAppColors.current.black

                if (channelLogo != null) {
                    Image(
                        painter = painterResource(channelLogo),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 1.dp)
                            .height(16.dp),
                        contentScale = ContentScale.FillHeight,
                    )
                }

                // The Unit key runs this once per entry into composition. It keeps the logo,
                // service and channel id it captured then, even if channelId changes later.
                LaunchedEffect(Unit) {
                    WatchFromBeginningContinuation(channelLogo, selrilixService, channelId).run()
                }

                Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkMedium))

                Text(
                    text = programTitle,
                    modifier = Modifier.fillMaxWidth(),
                    onTextLayout = { },
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TypographyStyles.cache.current.headline,
                )

                Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))

                // The progress colour is chosen each time ProgressBar calls the lambda. When
                // showLiveProgressBar is false, it gets Color.Unspecified instead of the theme's
                // black.
                ProgressBar(
                    progress = progress,
                    progressColor = { if (showLiveProgressBar) progressColor else Color.Unspecified },
                    fillColor = { Color.Gray },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                    clipToShape = true,
                )

                Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkSmall))

                // This button has index (0, 0), so it is the one the container focuses first.
                // Pressing down moves focus to the from-beginning button.
                ClickableButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(watchLiveFocusRequester)
                        .focusProperties { down = fromBeginningFocusRequester }
                        .focusContentIndex(Pair(0, 0)),
                    horizontalArrangement = Arrangement.Center,
                    onClick = onWatchLiveClick,
                ) {
                    Text(text = stringResource(R.string.generic_watch_live))
                }

                Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkMedium))

                // Pressing up returns focus to the watch-live button. Index (0, 1) places this
                // button second in the container's focus order.
                ClickableButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(fromBeginningFocusRequester)
                        .focusProperties { up = watchLiveFocusRequester }
                        .focusContentIndex(Pair(0, 1)),
                    onClick = onFromBeginningClick,
                ) {
                    Text(text = stringResource(R.string.from_beginning))
                }
            }
        }
    } }
}
