/*
 * Holds three composable row-content lambdas for change-avatar buttons, each taking the content
 * colour as its parameter. The first two render the same resource text in subhead1 style; the
 * third adds an 18 dp tinted icon before a literal text.
 */
package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import designsystem.Spacings
import app.theme.StringResources
import app.theme.TypographyStyles

object EditProfileComposables {
    val primaryLargeButton: @Composable RowScope.(Color) -> Unit = {
        Text(
            text = StringResources.stringResource(R.string.change_avatar),
            color = it,
            style = TypographyStyles.current.subhead1
        )
    }

    val primaryLargeButtonAlt: @Composable RowScope.(Color) -> Unit = {
        Text(
            text = StringResources.stringResource(R.string.change_avatar),
            color = it,
            style = TypographyStyles.current.subhead1
        )
    }

    /**
     * The icon is padded on its end by the theme's iconSpacing and tinted with the colour
     * parameter that also colours the text, so icon and text always share one colour.
     */
    val avatarButton: @Composable RowScope.(Color) -> Unit = {
        Image(
            painter = painterResource(2131231223),
            contentDescription = null,
            modifier = Modifier.padding(end = Spacings.current.iconSpacing).size(18.dp),
            colorFilter = ColorFilter.tint(it)
        )
        Text(
            text = "Endre avatar",
            color = it,
            style = TypographyStyles.current.subhead1
        )
    }
}
