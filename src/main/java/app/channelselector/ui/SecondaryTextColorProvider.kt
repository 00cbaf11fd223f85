/*
 * Picks the white color from the given theme color set.
 */
package app.channelselector.ui

import app.theme.SelrilixComposeColors

fun SecondaryTextColorProvider(color: SelrilixComposeColors) = color.white
