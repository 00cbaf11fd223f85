package app.liveprogram

import androidx.compose.runtime.staticCompositionLocalOf
import app.livetv2.LiveProgramUpdater

/**
 * The updater live plugs use to bring their program up to date; reading it without a provider
 * throws.
 */
val LocalLiveProgramUpdater = staticCompositionLocalOf<LiveProgramUpdater> {
    error("LocalLiveProgramUpdater not set. Did you forget to provide the local composition?")
}
