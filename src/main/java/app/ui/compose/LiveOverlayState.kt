package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.di3.LiveProgram
import app.liveprogram.LocalLiveProgramUpdater
import app.theme.LocalAppColors
import kotlinx.coroutines.delay

/**
 * The live overlay of a plug's program, kept up to date: the program is brought up to date by the
 * page's [LocalLiveProgramUpdater] once a second while the plug is shown, so its status text and
 * progress follow the clock. Null where the program has nothing to show (no live program, or one
 * that has ended).
 */
@Composable
fun rememberLiveOverlayUiModel(liveProgram: LiveProgram): LiveOverlayUiModel? {
    val updater = LocalLiveProgramUpdater.current
    // Started again from the plug's own program whenever the plug brings a new one.
    val programState = remember(liveProgram) { mutableStateOf(updater.resolve(liveProgram)) }
    val colors = LocalAppColors.current
    val program = programState.value
    val uiModel = remember(colors, program) {
        val live = program.status == LiveProgram.Status.PROGRAM_LIVE || program.status == LiveProgram.Status.ALWAYS_LIVE
        when (program.status) {
            LiveProgram.Status.NONE, LiveProgram.Status.PROGRAM_ENDED -> null
            LiveProgram.Status.PROGRAM_LIVE ->
                LiveOverlayUiModel(program.statusText, colors.liveRed, live, program.progress / 100f, null)
            LiveProgram.Status.BEFORE_PROGRAM_CAN_BE_PLAYED ->
                LiveOverlayUiModel(program.statusText, colors.liveRed, live, null, NotStartedOverlayUiModel())
            LiveProgram.Status.ALWAYS_LIVE,
            LiveProgram.Status.BEFORE_PROGRAM,
            LiveProgram.Status.NOT_LIVE_RIGHT_NOW ->
                LiveOverlayUiModel(program.statusText, colors.liveRed, live, null, null)
        }
    }
    LaunchedEffect(programState) {
        while (true) {
            delay(1_000)
            programState.value = updater.resolve(programState.value)
        }
    }
    return uiModel
}

/**
 * Whether a plug showing [overlay] takes clicks: not while its programme has not started yet (the
 * not-started overlay stands over it).
 */
fun allowsClick(overlay: LiveOverlayUiModel?): Boolean = overlay.isEmpty
