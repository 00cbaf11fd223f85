/*
 * Holds shared composable lambdas for the search plug list: vertical spacers for lazy list items,
 * and the text label for the primary button. Because they are properties of an object, each lambda
 * is a single instance that every caller shares. The spacers read their heights from
 * LocalNrkDimensions when they are composed, and the label reads its style from the cached
 * typography.
 */
package app.feature.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource

object PlugItemComposables {
    /**
     * topSpacer, largeSpacer and bottomSpacer all use the medium dimension, so the three give the
     * same height and differ only in name.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .height(
                        height = LocalNrkDimensions.current.nrkMedium,
                    ),
        )
    }

    val largeSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .height(
                        height = LocalNrkDimensions.current.nrkMedium,
                    ),
        )
    }

    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .height(
                        height = LocalNrkDimensions.current.nrkMedium,
                    ),
        )
    }

    /**
     * This is the only spacer here that does not use the medium dimension; it uses the extra small
     * one.
     */
    val smallSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .height(
                        height = LocalNrkDimensions.current.nrkExtraSmall,
                    ),
        )
    }

    /**
     * The caller passes the color as the lambda argument, so the label takes whatever color the
     * button gives it. The text comes from the plug button string resource and the style is the
     * callout style.
     */
    val primaryButtonLabel: @Composable RowScope.(Color) -> Unit = { color ->
        Text(
            text = stringResource(
                R.string.search_plug_button_text,
            ),
            color = color,
            style = TypographyStyles.cache.current.callout,
        )
    }
}
