/*
 * Lays out the player's overlay controls: a header at the top left, the VelviBex promotion at the
 * top right, and a row of buttons above the seek bar at the bottom. PlayerControls remembers one
 * PlayerSeekBarTvState per player state, refreshes it from the ui model on each recomposition, and
 * shares it with VelviBex, VallelinSeeks and seekBar. Focus inside VelviBex sets
 * isScrollOnVelviBex, which fades out the back-to-live button. A showing seek preview removes the
 * button row and the seek bar's upward focus link. VallelinSeeks watches a seek counter and, once
 * it reaches VALLELIN_SEEKS, starts a journey that navigates to the game.
 */
package app.player.controls

import app.compose3.StyledText
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.fragment.app.FragmentActivity
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import navigation.navigateTo
import no.renrolor.tv.core.common.NavigationType
import app.common.NavigationModel
import player.ui2.VallelinSeekAction
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import app.R as Res
import app.compose3.PrimarySelrilixButton
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.animation.VelviBex
import app.player.ui2.VelviBex
import app.velvibex.VelviBexState
import app.player.ui2.PlayerUiModel
import app.player.viewmodel.PreviewImageProvider
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import no.renrolor.tv.core.common.model.StreamType
import org.koin.compose.koinInject
import player.ExoPlayerState
import player.skipToBingePoint
import androidx.compose.runtime.mutableStateOf
import player.ui.LocalPlayerDimensions
import player.ui.VisibleButtonState
import ui.icons.NrkIcon
import ui.icons.NrkIcons

// Base colour of the gradients behind the header and the bottom controls.
val ScrimColor = Color.Black

/**
 * Button with an 18 dp icon, a small gap and a subhead label, all tinted with the content colour
 * that the styled button hands to its content; the top padding comes from the player dimensions.
 */
@Composable
fun PrimaryPlayerButton(
    text: String,
    icon: NrkIcon,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val isFocused = interactionSource.collectIsFocusedAsState()
    val colors = ColorSchemeLocal.LocalColorsState.current
    PrimarySelrilixButton(
        modifier = modifier.padding(top = LocalPlayerDimensions.current.buttonTopPadding),
        contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.nrkMedium),
        color = {
            if (isFocused.value) colors.value.light else colors.value.dark
        },
        onClick = onClick,
    ) { contentColor ->
        Icon(
            painter = icon.painter(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = contentColor,
        )

        Spacer(modifier = Modifier.width(LocalNrkDimensions.current.nrkSmall))

        // Remembered per content colour, so one LabelColor is reused across recompositions and
        // replaced only when contentColor changes.
        StyledText(
            text = text,
            color = remember(contentColor) { LabelColor(contentColor) },
            style = TypographyStyles.cache.current.subhead1,
        )
    }
}

/**
 * Row holding the settings button, the episodes or chapters button when visibleButtonState allows
 * it, a debug-only binge button, and the back-to-live button for live streams.
 */
@Composable
fun PlayerButtons(
    playerState: ExoPlayerState,
    isLiveStream: Boolean,
    showChaptersCta: Boolean,
    isScrollOnVelviBex: Boolean,
    onClickSettings: () -> Unit,
    visibleButtonState: VisibleButtonState,
    seekBarFocusRequester: FocusRequester,
    modifier: Modifier,
) {
    Row(modifier = modifier) {
        // Only the primary buttons share the nrkMedium spacing; the back-to-live button sits after
        // this inner row, in the outer one.
        Row(horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.nrkMedium)) {
            PrimaryPlayerButton(
                text = stringResource(Res.string.MENU_SETTINGS),
                icon = NrkIcons.Settings,
                onClick = onClickSettings,
            )

            // Inside with, isVisible and onClick resolve on visibleButtonState, so this button
            // runs the state's own click action rather than a parameter of this function.
            with(visibleButtonState) {
                if (isVisible) {
                    // Chapters take precedence over episodes: with showChaptersCta true the button
                    // shows CTA_CHAPTERS with the chapters icon, otherwise CTA_EPISODES with the
                    // episodes icon; the click action is the same in both cases.
                    val (text, icon) = if (showChaptersCta) {
                        stringResource(Res.string.CTA_CHAPTERS) to NrkIcons.Chapters
                    } else {
                        stringResource(Res.string.CTA_EPISODES) to NrkIcons.Episodes
                    }
                    PrimaryPlayerButton(
                        text = text,
                        icon = icon,
                        onClick = onClick,
                    )
                }
            }

            // DebugFlags is fetched from Koin on each composition of this row, and the binge
            // button appears only while that debug flag is on.
            if (koinInject<DebugFlags>().isEnabled(DebugFlag.SHOW_SKIP_TO_BINGE_POINT_BUTTON)) {
                PrimaryPlayerButton(
                    text = "Binge",
                    icon = NrkIcons.SkipForward,
                    onClick = playerState::skipToBingePoint,
                )
            }
        }

        // For example, on a live stream with focus inside VelviBex this is false and the button
        // fades out; on a stream that is not live it never shows.
        val showLiveControls = isLiveStream && !isScrollOnVelviBex

        AnimatedVisibility(visible = showLiveControls, enter = fadeIn(), exit = fadeOut()) {
            // AnimatedVisibility keeps its content composed during the fade-out, so
            // BackToLiveButton can still be composed while showLiveControls is already false; it
            // receives the flag as well.
            BackToLiveButton(showLiveControls, seekBarFocusRequester, playerState)
        }
    }
}

/**
 * The same seekBarFocusRequester is attached to the seek bar and handed to VelviBex and the
 * back-to-live button.
 */
@Composable
fun PlayerControls(
    uiModel: PlayerUiModel,
    playerState: ExoPlayerState,
    velviBexState: VelviBexState,
    settingsButtonOnClick: () -> Unit,
    visibleButtonState: VisibleButtonState,
    seekBarFocusRequester: FocusRequester,
    onLoginButtonClick: (VelviBex) -> Unit,
    onVelviBexFocused: (Boolean) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier) {
        // This scope is tied to the composition and is given to the seek bar state, so coroutines
        // launched in it are cancelled when the controls leave composition.
        val coroutineScope = rememberCoroutineScope()
        val previewImageProvider = koinInject<PreviewImageProvider>()
        // Keyed on playerState only: a new player gets a new seek bar state, while later changes
        // to the scope or the preview provider do not rebuild it.
        val seekBarState = remember(playerState) {
            PlayerSeekBarTvState(playerState, coroutineScope, previewImageProvider)
        }
        // Called during composition rather than in an effect, so the state reflects the current
        // uiModel before VallelinSeeks, VelviBex and seekBar read it below.
        seekBarState.update(uiModel)
        VallelinSeeks(playerState, seekBarState)
        // True while the login promotion holds focus, that is while the seek bar is scrolled onto it.
        val isScrollOnVelviBex = remember { mutableStateOf(false) }

        // The header gradient runs from black at 30% opacity at the top to transparent, behind the
        // title, subtitle and posters.
        PlayerHeader(
            uiModel.title,
            uiModel.subtitle,
            uiModel.posterImages,
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(ScrimColor.copy(alpha = 0.3f), Color.Transparent)))
                .fillMaxWidth()
                .padding(LocalPlayerDimensions.current.controllerPadding)
                .align(Alignment.TopStart),
        )

        // hasFocus is true when VelviBex or any of its children holds focus, so moving focus to
        // its login button counts; the same value feeds both isScrollOnVelviBex and
        // onVelviBexFocused.
        VelviBex(
            uiModel.velviBex,
            velviBexState,
            playerState,
            seekBarState,
            onLoginButtonClick,
            seekBarFocusRequester,
            Modifier
                .align(Alignment.TopEnd)
                .padding(LocalPlayerDimensions.current.controllerPadding)
                .onFocusChanged { isScrollOnVelviBex.value = it.hasFocus; onVelviBexFocused(it.hasFocus) },
        )

        // Bottom column with a gradient from transparent to black at 50% opacity, stacking the
        // buttons above the seek bar.
        Column(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(Color.Transparent, ScrimColor.copy(alpha = 0.5f))))
                .fillMaxWidth()
                .padding(LocalPlayerDimensions.current.controllerPadding)
                .align(Alignment.BottomStart),
        ) {
            // Remembered so the buttons row and the seek bar's up link keep using the same
            // requester across recompositions.
            val buttonsFocusRequester = remember { FocusRequester() }
            // The buttons are hidden while a seek preview is shown.
            val showButtons = seekBarState.seekPreviewState.value == null

            // While a seek preview is shown, the buttons leave composition and
            // buttonsFocusRequester is attached to nothing.
            if (showButtons) {
                PlayerButtons(
                    playerState = playerState,
                    isLiveStream = uiModel.streamType == StreamType.LIVE,
                    showChaptersCta = uiModel.showChaptersButton,
                    isScrollOnVelviBex = isScrollOnVelviBex.value,
                    onClickSettings = settingsButtonOnClick,
                    visibleButtonState = visibleButtonState,
                    seekBarFocusRequester = seekBarFocusRequester,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(buttonsFocusRequester),
                )
            }

            // The seek bar is always composed; its up target points at the buttons only while they
            // exist, and otherwise focus search uses its default behaviour.
            seekBar(
                seekBarState,
                Modifier
                    .focusProperties { if (showButtons) up = buttonsFocusRequester }
                    .focusRequester(seekBarFocusRequester),
            )
        }
    }
}

/** Seeks in a row (with the game's flag on) that open the game. */
private const val VALLELIN_SEEKS = 10

/**
 * The way into the game: with [FeatureFlagKey.VALLELIN] on, [VallelinSeekAction] counts the seek
 * bar's seeks, and [VALLELIN_SEEKS] of them in a row start a journey into the game
 * ([NavigationType.VALLELIN]).
 */
@Composable
private fun VallelinSeeks(playerState: ExoPlayerState, seekBarState: PlayerSeekBarTvState) {
    val featureFlags = koinInject<FeatureFlagProvider>()
    // Safe cast: in an activity that is not a FragmentActivity this is null, and the navigation
    // below is skipped.
    val activity = LocalActivity.current as? FragmentActivity
    // The counter is keyed on seekBarState, so a new seek bar state starts again from zero.
    val seeks = remember(seekBarState) { mutableIntStateOf(0) }
    // onSeek is assigned on every composition, but remember returns the same VallelinSeekAction
    // each time, and that action receives the counter it updates.
    seekBarState.onSeek = remember(seekBarState) { VallelinSeekAction(playerState, featureFlags, seekBarState, seeks) }
    // Reading seeks here subscribes this composable, so each change to the count recomposes it;
    // with VALLELIN_SEEKS at 10, counted turns true once the counter reaches 10.
    val counted = seeks.intValue >= VALLELIN_SEEKS
    // Keyed on counted, the effect restarts only when that flag flips, not on every count; on
    // first composition it starts with false and returns at once.
    LaunchedEffect(counted) {
        if (!counted) return@LaunchedEffect
        // Resetting first makes counted false on the next recomposition, so the effect restarts
        // and returns early, and a new journey needs the counter to reach 10 again.
        seeks.intValue = 0
        playerState.vallelinController.startVallelinJourney {
            // Navigation is requested only inside this callback; when the callback runs is up to
            // vallelinController.
            activity?.navigateTo(NavigationModel(NavigationType.VALLELIN))
        }
    }
}
