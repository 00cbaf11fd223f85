package series.tv

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This class represents the various dimensions that are used in the tv series view,
 * including top and bottom column paddings, horizontal padding, primary action heights,
 * image background heights, gradient heights, season picker padding, and bottom offsets.
 */
data class SeriesDimensions(
    val seriesTopColumnVerticalPadding: Dp = 36.dp,
    val horizontalPadding: Dp = 40.dp,
    val seriesTopPrimaryActionHeight: Dp = 72.dp,
    val seriesTopImageBackgroundHeight: Dp =
        (seriesTopPrimaryActionHeight / 2 + seriesTopColumnVerticalPadding),
    val seriesTopImageGradientHeight: Dp =
        200.dp + seriesTopImageBackgroundHeight,
    val seasonPickerVerticalPadding: Dp = 20.dp,
    val bottomPaddingTop: Dp = 36.dp,
    val bottomVisibleOnTop: Dp = 16.dp,
    val bottomOffsetWhenTopIsFocused: Dp = -(bottomPaddingTop + bottomVisibleOnTop),
)
