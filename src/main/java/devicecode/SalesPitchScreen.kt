/*
 * Shows a full-screen sales pitch: a trailer played from the UI model's metadata URL, a row of
 * playback buttons in the bottom-right corner, a logo, a title, and a QR code with its
 * description. Playback state from the player controller drives Compose state. A playback error
 * swaps the mute, subtitle and info buttons for retry and info buttons, and the start of playback
 * reports analytics through a tracker injected with Koin. Mute state lives in three holders that
 * the mute button keeps in step, and a loader stands in for the player while the controller is
 * null.
 */
package devicecode

import app.compose3.StyledText
import app.analytics.login.ProfileTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import app.compose3.SelrilixText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.NrkLoader
import common.rememberSoundEnabledState
import components.NrkButton
import locals.LocalTvMode
import no.renrolor.tv.R
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus
import org.koin.compose.koinInject
import app.common.PlayableItem
import playerhost.PlaybackState
import player.PlayerView
import playerhost.PlayerConfig
import playerhost.rememberMutedState
import playerhost.rememberPlayerController
import app.qrcode.data.QrCodeRequest as QrCodeSpec
import app.qrcode.QrCodeView as QrCode
import app.qrcode.qrCodeSize as QrCodeSize
import app.qrcode.QrCodeStyle as QrLogo
import app.backdrop.Backdrop
import app.backdrop.rememberBackdropState
import androidx.compose.ui.draw.clip
import app.theme.LocalShapes
import app.theme.NrkShapes
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

/**
 * Sales pitch screen: a trailer with playback controls, a title, and a QR code with its caption.
 */
@Composable
fun SalesPitch(
    uiModel: ChildrenDeviceCodeUiModel,
    onInfoClick: () -> Unit,
) {
    // Overrides the shape set and turns TV mode on for everything below, so the clip on the
    // controls box takes its shape from this set rather than from an outer theme.
    CompositionLocalProvider(
        LocalShapes provides NrkShapes(
            RoundedCornerShape(6.dp),
            RoundedCornerShape(12.dp),
            RoundedCornerShape(18.dp),
            CircleShape,
            true,
        ),
        LocalTvMode provides true,
    ) {
        // Resolved from the Koin container during composition, but used only inside the launched
        // effects below to send events.
        val profileTracker: ProfileTracker = koinInject()
        Backdrop(state = rememberBackdropState(0), subsequentDelayMillis = 0L)
        // Width of the spacer inside every button below.
        val buttonSpacing = 8.dp
        // Read only on first composition: isMuted is remembered without a key, so a later change
        // to this setting does not change an already shown trailer's starting mute flag.
        val soundEnabled = rememberSoundEnabledState()
        // The trailer starts muted unless sound is enabled
        val isMuted = remember { mutableStateOf(!soundEnabled.value) }
        // Subtitles start off; only the subtitle button flips this, and PlayerView reads it on
        // each recomposition.
        val showSubtitles = remember { mutableStateOf(false) }
        // Shared by the retry button and the mute button. Only one of the two control branches is
        // composed at a time, so it is attached to exactly one button at once.
        val focusRequester = remember { FocusRequester() }
        // Keyed on the metadata URL, so recompositions hand the controller the same item, and a
        // new item is built only when the URL changes.
        val playable = remember(uiModel.metadataUrl) {
            PlayableItem("0cfc44d9-8b61-4386-bcb8-b68a39eef613", uiModel.metadataUrl, StreamType.ONDEMAND, true)
        }
        // May be null. Every player call below goes through a safe call, and the loader is drawn
        // in its place.
        val player = rememberPlayerController(playable, PlayerConfig.Default, isMuted.value, false)
        // Null while there is no player, which makes the failure flag below false.
        val playbackState = player?.collectPlaybackState()?.value
        // UI state for video availability
        val isVideoFailed by produceState(false, playbackState) {
            // produceState restarts whenever playbackState changes. The flag is therefore true
            // only while the latest state is Error, and it drops back to false once a retry moves
            // the player out of Error.
            value = playbackState == PlaybackState.Error
        }
        // The flag the mute button's content reads. It starts from the initial mute choice and is
        // then resynced from the player and set directly by the mute button.
        val showMutedIcon = remember { mutableStateOf(isMuted.value) }
        val playerMuted = rememberMutedState(player)
        // Null when there is no player; the effect below treats null like false.
        val isPlaying = player?.collectIsPlaying()?.value
        // Keyed on isPlaying, so "video-started" is sent every time playback turns to playing, for
        // example after a pause and resume or a successful retry, not only the first time.
        LaunchedEffect(isPlaying) {
            if (isPlaying == true) {
                profileTracker.trackEvent("sales-pitch-child-profile", "video-started")
            }
        }
        // Keyed on the muted-state holder rather than its value, so a bare value change does not
        // rerun this. The mute button writes showMutedIcon itself to cover that case.
        LaunchedEffect(isPlaying, playerMuted) {
            showMutedIcon.value = playerMuted.value
        }

        // The background image is stretched to fill the screen, and children are stacked in order,
        // so the controls, logo, title and QR column draw over the video.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(painterResource(R.drawable.sales_pitch_background), contentScale = ContentScale.FillBounds),
        ) {
            if (player == null) {
                NrkLoader(Modifier.align(Alignment.Center))
            } else {
                // The player's own controls are hidden because the button row below drives
                // playback, and the screen is kept awake while the trailer shows.
                PlayerView(
                    {},
                    Modifier.fillMaxSize(),
                    player,
                    1.7777778f,
                    showControls = false,
                    keepScreenOn = true,
                    subtitlesEnabled = showSubtitles.value,
                )
            }
            // Playback controls in the bottom-right corner
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = LocalNrkDimensions.current.nrkSmall, bottom = LocalNrkDimensions.current.nrkSmall)
                    .clip(LocalShapes.current.medium)
                    .selrilixBackground(0.dp) { dark },
            ) {
                // Each LaunchedEffect(Unit) in a branch runs when that branch enters composition.
                // So going from error to normal and back to error sends "video-failed" again and
                // moves focus once per failure.
                if (isVideoFailed) {
                    LaunchedEffect(Unit) { profileTracker.trackEvent("sales-pitch-child-profile", "video-failed") }
                    // Runs after composition, once the focus requester is attached to the retry
                    // button below, so D-pad focus lands on retry.
                    LaunchedEffect(Unit) { focusRequester.requestFocus() }
                    // The error row is 190 dp wide against 151 dp for the normal row, and its
                    // buttons are spread evenly across it.
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .width(190.dp)
                            .selrilixBackground(0.dp) { medium }
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // Retrying a successful load moves playbackState away from Error, which
                        // flips isVideoFailed and swaps in the normal controls.
                        NrkButton(
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .scaleOnFocus(1.1f)
                                .width(121.dp)
                                .height(36.dp)
                                .align(Alignment.CenterVertically),
                            onClick = { player?.retry() },
                        ) {
                            Spacer(Modifier.width(buttonSpacing))
                        }
                        // Pauses before calling onInfoClick, so the trailer is already stopped
                        // when the caller shows its info.
                        NrkButton(
                            modifier = Modifier
                                .size(36.dp)
                                .align(Alignment.CenterVertically),
                            onClick = {
                                player?.pause()
                                onInfoClick()
                            },
                            circular = true,
                        ) {
                            Spacer(Modifier.width(buttonSpacing))
                        }
                    }
                } else {
                    // Also runs after recovery from an error, moving focus from the vanished retry
                    // button to the mute button.
                    LaunchedEffect(Unit) { focusRequester.requestFocus() }
                    Row(
                        modifier = Modifier
                            .height(52.dp)
                            .width(151.dp)
                            .selrilixBackground(0.dp) { medium }
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // Flips the player's current mute value and writes it to all three
                        // holders. For example, player muted true gives false in playerMuted,
                        // isMuted (which feeds rememberPlayerController) and showMutedIcon alike.
                        NrkButton(
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .scaleOnFocus(1.1f)
                                .align(Alignment.CenterVertically),
                            onClick = {
                                val muted = !playerMuted.value
                                playerMuted.value = muted
                                isMuted.value = muted
                                showMutedIcon.value = muted
                            },
                        ) {
                            // The spacer is drawn only while the muted flag is set.
                            if (showMutedIcon.value) {
                                Spacer(Modifier.width(buttonSpacing))
                            }
                        }
                        // Only flips the flag; PlayerView picks up the new value on the next
                        // recomposition.
                        NrkButton(
                            modifier = Modifier
                                .scaleOnFocus(1.1f)
                                .align(Alignment.CenterVertically),
                            onClick = { showSubtitles.value = !showSubtitles.value },
                            circular = true,
                        ) {
                            if (showSubtitles.value) {
                                Spacer(Modifier.width(buttonSpacing))
                            }
                        }
                        // Same pause-then-info behaviour as the info button in the error row.
                        NrkButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .scaleOnFocus(1.1f),
                            onClick = {
                                player?.pause()
                                onInfoClick()
                            },
                            circular = true,
                        ) {
                            Spacer(Modifier.width(buttonSpacing))
                        }
                    }
                }
            }
            // Logo in the top-right corner
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = LocalNrkDimensions.current.nrkLarge, end = LocalNrkDimensions.current.nrkLarge),
            )
            // Title text at the top
            StyledText(
                uiModel.titleText,
                Modifier
                    .padding(top = LocalNrkDimensions.current.nrkSmall)
                    .align(Alignment.TopCenter),
                { light },
                style = TypographyStyles.cache.current.title1,
            )
            // QR code with its caption on the left
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .padding(start = LocalNrkDimensions.current.nrkSmall),
            ) {
                // Wraps the QR code, so the box takes the code's own size plus its padding.
                Box(modifier = Modifier.wrapContentSize()) {
                    // QrCodeSize is a Dp, while the request takes pixels, so it is rounded to
                    // pixels at the current density. For instance, 150 dp at density 2.0 gives 300
                    // px.
                    val qrCodeSizePx = with(LocalDensity.current) { QrCodeSize.roundToPx() }
                    QrCode(
                        QrCodeSpec(uiModel.qrCodeUri, qrCodeSizePx, QrLogo.NrkSuper),
                        Modifier,
                        Modifier.padding(LocalNrkDimensions.current.nrkLarge),
                        RoundedCornerShape(LocalNrkDimensions.current.nrkMedium),
                        null,
                    )
                }
                // The caption is limited to the QR code's width, so the centered text wraps within
                // that width beneath the code.
                SelrilixText(
                    text = uiModel.description,
                    modifier = Modifier
                        .width(QrCodeSize)
                        .padding(top = LocalNrkDimensions.current.nrkExtraLarge),
                    textAlign = TextAlign.Center,
                    style = TypographyStyles.cache.current.body,
                )
            }
        }
    }
}
