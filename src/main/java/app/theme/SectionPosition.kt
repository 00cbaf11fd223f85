package app.theme

import androidx.compose.runtime.compositionLocalOf

/** A section's place on its page: [index] is its row in the page's section list. */
data class SectionPosition(val index: Int)

/** The position of the section being drawn; the page's section list provides it for each row. */
val LocalSectionPosition = compositionLocalOf { SectionPosition(0) }
