package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The layout family a screen is built for: phones and tablets share [Handheld], TV has [Tv].
 */
enum class LayoutProfile {
    Handheld,
    Tv,
}

object LayoutProfiles {
    /**
     * Provided by ColorSchemeLocal.ThemedAppContent; defaults to [LayoutProfile.Handheld] like LocalDeviceType
     * defaults to MOBILE.
     */
    val LocalLayoutProfile = staticCompositionLocalOf { LayoutProfile.Handheld }
}
