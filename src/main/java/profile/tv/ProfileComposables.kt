/*
 * Holds reusable composable lambdas for the profile screen: a button label, a loading indicator
 * shown inside an animated-visibility block, and a fixed informational text.
 */
package profile.tv

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.TypographyStyles
import app.theme.ColorSchemeLocal
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R

class ProfileComposables {

    companion object {
        /**
         * The caller supplies the color, while the text comes from a string resource and the style
         * from the current subhead1 typography.
         */
        val buttonLambda: @Composable RowScope.(Color) -> Unit = { color ->
            Text(
                text = stringResource(R.string.profile_picker_button_label),
                color = color,
                style = TypographyStyles.cache.current.subhead1
            )
        }

        val visibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
            showLoadingIndicator()
        }

        /**
         * Unlike the button label, this text is a literal rather than a string resource, so it is
         * not localized. Its style and color are read from the current typography and color-scheme
         * locals.
         */
        val textLambda: @Composable () -> Unit = {
            val textStyle = TypographyStyles.cache.current.body
            val textColor = ColorSchemeLocal.LocalColors.current.dark
            Text(
                text = "Her kan du sette alderskontroll på hver enkelt profil",
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                color = textColor,
                style = textStyle
            )
        }
    }
}
