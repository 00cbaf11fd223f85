package app.text

import androidx.compose.ui.text.TextStyle

/**
 * The same style with tabular (fixed-width) digits, so numbers of the same length line up.
 */
fun TextStyle.tabularNumbers(): TextStyle = copy(fontFeatureSettings = "tnum")
