package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/** What a section title does when a screen enables title actions: a click on it runs [onTitleClick]. */
class SectionTitleActions(val onTitleClick: () -> Unit) {
    fun titleModifier(): Modifier = Modifier.clickable(onClick = onTitleClick)
}

/** The title actions of the sections on screen; none unless a screen provides them. */
val LocalSectionTitleActions = staticCompositionLocalOf { SectionTitleActions {} }
