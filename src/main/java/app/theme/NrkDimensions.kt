/*
 * Bundles the theme's Dp sizes, plus a nested FrontPageDimensions for front-page spacing, into one
 * data class. Being a data class, it compares by value, and copy() can replace single entries
 * while the rest stay the same.
 */
package app.theme

import androidx.compose.ui.unit.Dp

data class NrkDimensions(
    val bottomBarHeight: Dp,
    val topBarHeight: Dp,
    val nrkLarge: Dp,
    val nrkExtraLarge: Dp,
    val nrkMedium: Dp,
    val nrkMediumLarge: Dp,
    val nrkSmall: Dp,
    val nrkSmallExpressive: Dp,
    val nrkExtraSmall: Dp,
    val nrkExtraSmallExpressive: Dp,
    val nrkExtraExtraSmall: Dp,
    val nrkExtraExtraSmallExpressive: Dp,
    val loaderSize: Dp,
    val progressBorder: Dp,
    val frontPage: FrontPageDimensions,
    val defaultPageMargin: Dp,
    val gridSpacing: Dp,
    val dropShadowElevation: Dp,
    val dropShadowElevationFocused: Dp,
    val dropShadowElevationPressed: Dp,
    val buttonHeight: Dp,
    val buttonHeightSmall: Dp,
)
