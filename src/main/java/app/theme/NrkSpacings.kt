package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The space between the parts of a page's content (a title and its actions). */
val NrkDimensions.contentSpacing: Dp
    get() = nrkSmall

/** The small space inside a control, between its edge and its text. */
val NrkDimensions.spacingSmall: Dp
    get() = nrkExtraSmall

/** The colour content pages are drawn on (the page's medium background). */
val SelrilixComposeColors.surface: Color
    get() = medium
