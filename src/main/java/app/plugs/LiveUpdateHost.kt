/*
 * Provides an auto-update flag, a PagePlugDistribution and a live program updater to nested
 * composables as composition locals. It then renders content inside ThemedContentWrapper, which
 * takes its padding from wrapperValue.
 */
package app.plugs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.staticCompositionLocalOf
import app.autoupdate.LocalAutoUpdate
import app.liveprogram.LocalLiveProgramUpdater
import app.livetv2.LiveProgramUpdater
import app.syteto.PagePlugDistribution

/**
 * Reading this local with no provider above it throws, so any reader must sit inside
 * LiveUpdateHost.
 */
val LiveUpdaterLocal = staticCompositionLocalOf<PagePlugDistribution> { error("No PagePlugDistribution provided") }

@Composable
fun LiveUpdateHost(
    autoUpdate: Boolean,
    updater: PagePlugDistribution = PagePlugDistribution.remember(),
    liveProgramUpdater: LiveProgramUpdater,
    wrapperValue: @Composable () -> PaddingValues,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalAutoUpdate provides autoUpdate,
        LiveUpdaterLocal provides updater,
        LocalLiveProgramUpdater provides liveProgramUpdater,
    ) {
        ThemedContentWrapper(
            wrapperValue = wrapperValue,
            content = content,
        )
    }
}
