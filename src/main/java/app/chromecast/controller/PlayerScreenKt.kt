/*
 * Builds the Compose screen for controlling media that is being cast to a Chromecast device.
 * playerScreen stacks a toolbar, then either a live EPG list or a 16:9 artwork box, an optional
 * remaining-time line, an info text, playerInfo with the seek bar, and playerControls. It closes
 * with a modal sheet holding ChromecastControllerContent. Everything shown is read from
 * ChromecastControllerUiModel, and each user action is passed out through a callback, so the
 * functions keep no state beyond remembered Compose values. The subtitles button and the modal
 * sheet share subtitleSettingsBottomSheetState: the button calls show on it, and the sheet renders
 * from it.
 */
package app.chromecast.controller

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.rememberLazyListState
import app.epg.LiveEpgProgramItemUiModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.tasks.DisplayUtils
import app.theme.ColorSchemeLocal.LocalColorsState as LocalAppColors
import app.theme.LocalNrkDimensions as LocalAppDimensions
import app.theme.LocalShapes as LocalAppShapes
import androidx.compose.ui.res.stringResource as appStringResource
import app.ui.compose.BackButton
import epg2.EpgUiState
import app.ui.compose.FastForwardButton
import epg.EpgList as LiveEpg
import app.ui.compose.ModalSheet
import app.ui.compose.SheetState as ModalSheetState
import app.ui.compose.PlayPauseButton
import no.renrolor.tv.R
import seekbar.NrkSeekBar as PlayerSeekBar
import app.ui.compose.NrkImage as ProgramImage
import app.ui.compose.RewindButton
import seekbar.SeekBarDimensions
import app.ui.compose.modifiers.traversalGroup
import app.ui.compose.rememberAnimationsDisabled
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground as selrilixBackground
import ui.icons.LocalNrkIcon as LocalIsDarkTheme

/**
 * Lays out the five transport buttons spread evenly across one row, in a fixed order: subtitles,
 * rewind, play/pause, fast forward, volume.
 */
@Composable
fun playerControls(
    uiModel: ChromecastControllerUiModel,
    onSubtitlesClick: () -> Unit,
    onRewindClick: () -> Unit,
    onPlayPauseClick: () -> Unit,
    onFastForwardClick: () -> Unit,
    onToggleVolumeClick: () -> Unit,
    modifier: Modifier,
) {
    // The description follows the muted flag, so it flips together with the volume icon chosen
    // below.
    val volumeIconDescription = if (uiModel.isMuted) "Skru på lyd" else "Skru av lyd"
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // Every control is a square filling the row height
        val buttonModifier = Modifier.fillMaxHeight().aspectRatio(1f)
        // Each themed icon uses its _dark drawable when LocalIsDarkTheme.current is true, and the
        // plain one otherwise.
        Icon(
            painter = painterResource(if (LocalIsDarkTheme.current) R.drawable.ic_subtitles_dark else R.drawable.ic_subtitles),
            contentDescription = appStringResource(R.string.chromecast_subtitles_description),
            modifier = buttonModifier.clickable(
                interactionSource = null,
                indication = null,
                onClick = onSubtitlesClick,
            ),
        )
        RewindButton(
            onClick = onRewindClick,
            modifier = buttonModifier,
        )
        // scale enlarges only the drawing and not the layout slot. With the 30.dp row set by
        // playerScreen, the slot stays 30.dp while the button draws at 45.dp and spills into the
        // space around it.
        PlayPauseButton(
            onClick = onPlayPauseClick,
            playing = uiModel.isPlaying,
            modifier = buttonModifier.scale(1.5f),
        )
        FastForwardButton(
            onClick = onFastForwardClick,
            modifier = buttonModifier,
        )
        // The volume icon takes one of four drawables, chosen by two flags: muted and dark theme.
        val volumeIcon = if (uiModel.isMuted) {
            painterResource(if (LocalIsDarkTheme.current) R.drawable.ic_volume_muted_dark else R.drawable.ic_volume_muted)
        } else {
            painterResource(if (LocalIsDarkTheme.current) R.drawable.ic_volume_dark else R.drawable.ic_volume)
        }
        Icon(
            painter = volumeIcon,
            contentDescription = volumeIconDescription,
            modifier = buttonModifier.clickable(
                interactionSource = null,
                indication = null,
                onClick = onToggleVolumeClick,
            ),
        )
    }
}

@Composable
internal fun playerScreen(
    uiModel: ChromecastControllerUiModel,
    epgPageState: EpgUiState,
    selectedEpgIndex: Int?,
    onLoadEpg: (String) -> Unit,
    onCancelEpg: () -> Unit,
    onEpgItemClick: (LiveEpgProgramItemUiModel) -> Unit,
    onEpgScrolled: () -> Unit,
    onBackClick: () -> Unit,
    onPlayPauseClick: () -> Unit,
    onRewindClick: () -> Unit,
    onFastForwardClick: () -> Unit,
    onToggleVolumeClick: () -> Unit,
    onSeekBarValueChange: (Float) -> Unit,
    onSeekBarValueChangeFinished: (Float) -> Unit,
    subtitleSettingsBottomSheetState: ModalSheetState,
    modifier: Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val isTablet = DisplayUtils.isLargeScreen(LocalConfiguration.current)
    val dimensions = LocalAppDimensions.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The title text is drawn only when uiModel.toolbarTitle is the Text variant.
        backButton(
            onBack = onBackClick,
            title = uiModel.toolbarTitle,
            modifier = Modifier
                .selrilixBackground(RectangleShape) { medium }
                .traversalGroup(0) { }
        )
        if (uiModel.showEpg) {
            // Load the EPG while resumed and cancel loading when paused or disposed
            LifecycleResumeEffect(uiModel.mediaId) {
                onLoadEpg(uiModel.mediaId)
                onPauseOrDispose { onCancelEpg() }
            }
            LiveEpg(
                state = epgPageState,
                scrollToIndex = selectedEpgIndex,
                onScrollPerformed = onEpgScrolled,
                onProgramClick = onEpgItemClick,
                onRetry = { onLoadEpg(uiModel.mediaId) },
                listState = rememberLazyListState()
            )
        } else {
            // When the EPG is hidden, the space is filled with a half-transparent black 16:9 box.
            // It shows the program images, or a fallback logo when the image list is empty.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(LocalAppShapes.current.medium)
                    .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                    .aspectRatio(16f / 9f, false),
            ) {
                if (uiModel.images.isNotEmpty()) {
                    ProgramImage(
                        images = uiModel.images,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                    )
                } else {
                    Icon(
                        painter = painterResource(if (LocalIsDarkTheme.current) R.drawable.fallback_logo_alternate else R.drawable.fallback_logo),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                    )
                }
            }
        }
        // A null timeRemainingText leaves out both the spacer and the text.
        uiModel.timeRemainingText?.let {
            Spacer(Modifier.height(dimensions.nrkSmall))
            Text(appStringResource(R.string.chromecast_time_remaining, it))
        }
        Spacer(Modifier.height(dimensions.nrkSmall))
        // animateContentSize animates the height change when showInfoText switches, so the content
        // below moves smoothly rather than jumping.
        Box(modifier = Modifier.animateContentSize()) {
            if (uiModel.showInfoText) {
                Text(appStringResource(R.string.chromecast_info_text), color = LocalAppColors.current.value.whiteMedium30)
                Spacer(Modifier.height(dimensions.nrkSmall))
            }
        }
        playerInfo(
            uiModel = uiModel,
            onSeekBarValueChange = onSeekBarValueChange,
            onSeekBarValueChangeFinished = onSeekBarValueChangeFinished,
            modifier = Modifier.padding(horizontal = dimensions.nrkLarge)
        )
        Spacer(Modifier.height(dimensions.nrkLarge))
        playerControls(
            uiModel = uiModel,
            onSubtitlesClick = subtitleSettingsBottomSheetState::show,
            onRewindClick = onRewindClick,
            onPlayPauseClick = onPlayPauseClick,
            onFastForwardClick = onFastForwardClick,
            onToggleVolumeClick = onToggleVolumeClick,
            modifier = Modifier
                .padding(horizontal = dimensions.nrkLarge)
                .fillMaxWidth()
                .height(30.dp)
        )
    }
    // The sheet is placed after the Column. On large screens slideVertically is false, and the
    // same large-screen flag is passed as deviceHasTv.
    ModalSheet(
        sheetState = subtitleSettingsBottomSheetState,
        slideVertically = !isTablet,
    ) {
        ChromecastControllerContent(
            state = uiModel,
            sheetState = subtitleSettingsBottomSheetState,
            scope = coroutineScope,
            deviceHasTv = isTablet,
        )
    }
}

/**
 * Wraps BackButton. Only the Text variant of ToolbarTitle produces visible content, and any other
 * variant leaves the button without a title.
 */
@Composable
fun backButton(
    onBack: () -> Unit,
    title: ChromecastControllerUiModel.ToolbarTitle,
    modifier: Modifier
) {
    BackButton(
        modifier = modifier,
        content = {
            (title as? ChromecastControllerUiModel.ToolbarTitle.Text)?.title?.let {
                Text(modifier = Modifier, text = it)
            }
        },
        onBackClick = onBack,
        contentDescription = {},
    )
}

/**
 * Shows the time-left text, a seek bar that takes the remaining width through weight(1f), and the
 * cast device name, in one row.
 */
@Composable
internal fun playerInfo(
    uiModel: ChromecastControllerUiModel,
    onSeekBarValueChange: (Float) -> Unit,
    onSeekBarValueChangeFinished: (Float) -> Unit,
    modifier: Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        val animationsDisabled by rememberAnimationsDisabled()
        // Progress changes are animated unless animations are off or the model opts out
        val seekBarFraction = if (!animationsDisabled && !uiModel.isSeeking) {
            animateFloatAsState(uiModel.seekBarFraction).value
        } else {
            uiModel.seekBarFraction
        }
        Text(uiModel.timeLeftText)
        // The dimensions are remembered, so they are built once and not on every recomposition.
        // The 18.dp thumb size is reused, and the last argument is half of it, 9.dp.
        val seekBarDimensions = remember {
            val thumbSize = 18.dp
            SeekBarDimensions(6.dp, thumbSize, 4.dp, thumbSize / 2)
        }
        PlayerSeekBar(
            value = seekBarFraction,
            onValueChange = onSeekBarValueChange,
            onValueChangeFinished = onSeekBarValueChangeFinished,
            dimensions = seekBarDimensions,
            modifier = Modifier.weight(1f),
        )
        // A null device name shows as empty text rather than failing.
        Text(uiModel.castDeviceName.orEmpty())
    }
}
