package app.ui.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import ui.icons.LocalNrkIcon

/**
 * Whether icons are drawn from the alternate icon set: the same local as ui.icons.LocalNrkIcon,
 * which ColorSchemeLocal.ThemedAppContent provides.
 */
val LocalUseAlternateIcons: ProvidableCompositionLocal<Boolean> = LocalNrkIcon
