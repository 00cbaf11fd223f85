package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.NrkColors
import app.theme.NrkDimensions
import app.theme.NrkShapes
import app.theme.NrkTypography
import app.theme.TypographyStyles

/**
 * Access to the current theme values from composables: the spacing set, the text styles, the app's
 * second colour set (live red and the like), the shapes and a dp
 * to pixel conversion with the current density.
 */
internal object SelrilixCompose {
    val dimensions: NrkDimensions
        @Composable @ReadOnlyComposable get() = LocalNrkDimensions.current

    val typography: NrkTypography
        @Composable @ReadOnlyComposable get() = TypographyStyles.cache.current

    val colors: NrkColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val shapes: NrkShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current

    @Composable
    @ReadOnlyComposable
    fun dpToPx(dp: Int): Float = with(LocalDensity.current) { dp.dp.toPx() }
}
