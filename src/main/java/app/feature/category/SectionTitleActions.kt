package app.feature.category

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether section titles take the actions of [app.theme.LocalSectionTitleActions]; off unless a screen provides it. */
val LocalSectionTitleActionsEnabled = staticCompositionLocalOf { false }
