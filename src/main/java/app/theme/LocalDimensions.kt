package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp

/**
 * The spacing steps that the film page's pieces read (extra extra small to large, and the page's side margin),
 * taken from the theme's [LocalNrkDimensions].
 */
object LocalDimensions {
    val current: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalNrkDimensions.current.let {
            Dimensions(it.nrkExtraExtraSmall, it.nrkExtraSmall, it.nrkSmall, it.nrkMedium, it.nrkLarge, it.defaultPageMargin)
        }

    data class Dimensions(
        val extraExtraSmall: Dp,
        val extraSmall: Dp,
        val small: Dp,
        val medium: Dp,
        val large: Dp,
        val horizontalPadding: Dp,
    )
}
