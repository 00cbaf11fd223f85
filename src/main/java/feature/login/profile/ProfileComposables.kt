/*
 * Holds two composable content lambdas for a button row, each drawing its content in the colour
 * the caller passes so the button decides the tint.
 */
package feature.login.profile

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon

object ProfileComposables {

    /**
     * Plain variant: the login label alone, styled subhead1 from the typography cache.
     */
    val primaryButtonLambda: @Composable RowScope.(Color) -> Unit = { color ->
        Text(
            text = stringResource(R.string.login_button),
            style = TypographyStyles.cache.current.subhead1,
            color = color
        )
    }

    /**
     * Icon variant: a tinted settings icon sized nrkMedium, a small gap, then the settings title
     * label.
     */
    val primaryButtonWithIconLambda: @Composable RowScope.(Color) -> Unit = { color ->
        // The drawable depends on which icon set is active
        val presser = if (LocalNrkIcon.current) {
            R.drawable.ic_settings_small_alternate
        } else {
            R.drawable.ic_settings_small
        }

        Image(
            painter = painterResource(presser),
            modifier = Modifier.size(LocalNrkDimensions.current.nrkMedium),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = color)
        )
        Spacer(modifier = Modifier.padding(end = LocalNrkDimensions.current.nrkExtraSmall))
        Text(
            text = stringResource(R.string.settings_title),
            style = TypographyStyles.cache.current.subhead1,
            color = color
        )
    }

}
