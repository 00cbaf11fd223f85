/*
 * Picks the light color from the given theme color set; AnimatedVisibilityHolder uses it as a
 * colorProvider.
 */
package app.channelselector.ui

import app.theme.SelrilixComposeColors

fun TextColorProvider(color: SelrilixComposeColors) = color.light
