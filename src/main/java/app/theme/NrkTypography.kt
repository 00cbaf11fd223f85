package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * The set of text styles used by the theme.
 */
internal data class NrkTypography(
    val largeTitle: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val preamble: TextStyle,
    val headline: TextStyle,
    val body: TextStyle,
    val callout: TextStyle,
    val subhead1: TextStyle,
    val subhead2: TextStyle,
    val footnote: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val label1: TextStyle,
    val label2: TextStyle,
    val collectionLabel: TextStyle,
    val icon: TextStyle,
    val iconLarge: TextStyle,
)
