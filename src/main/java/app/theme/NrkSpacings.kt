package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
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

/** The usual space around and between a sheet's controls. */
val NrkDimensions.spacingDefault: Dp
    get() = nrkSmall

/** The space between a sheet's title, its rows and its groups. */
val NrkDimensions.spacingMedium: Dp
    get() = nrkMedium

/** The wide space beside a sheet's content. */
val NrkDimensions.spacingLarge: Dp
    get() = nrkLarge

/** The widest space, beside a dialog's content in landscape. */
val NrkDimensions.spacingExtraLarge: Dp
    get() = nrkExtraLarge

/** The least height of a button a finger taps (the standard button height). */
val NrkDimensions.minTouchTarget: Dp
    get() = buttonHeight

/** The colour of a selected choice (the palette's light shade). */
val SelrilixComposeColors.primary: Color
    get() = light

/** Content drawn on [primary]. */
val SelrilixComposeColors.onPrimary: Color
    get() = dark

/** The colour of ordinary text. */
val SelrilixComposeColors.textPrimary: Color
    get() = white

/** The colour of text for what can't be chosen. */
val SelrilixComposeColors.textDisabled: Color
    get() = disabledOnDark

/** The fully rounded shape (a pill). */
val NrkShapes.full: Shape
    get() = extraLarge

/** A sheet's title. */
internal val NrkTypography.title: TextStyle
    get() = title2

/** A group's label. */
internal val NrkTypography.label: TextStyle
    get() = label1

/** A short note beside a label. */
internal val NrkTypography.caption: TextStyle
    get() = caption1
