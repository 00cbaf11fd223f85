package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Converts [px] to dp with the current composition's density.
 */
@Composable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

/**
 * Converts [px] to dp with the current composition's density.
 */
@Composable
fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }
