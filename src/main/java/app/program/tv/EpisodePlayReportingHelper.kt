package app.program.tv

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The reporting helper a programme page provides to what it composes ([LocalEpisodePlayReportingHelper]);
 * nothing on the page reads it yet.
 */
class EpisodePlayReportingHelper

/** The programme page's [EpisodePlayReportingHelper]; null outside a programme page. */
val LocalEpisodePlayReportingHelper = staticCompositionLocalOf<EpisodePlayReportingHelper?> { null }
