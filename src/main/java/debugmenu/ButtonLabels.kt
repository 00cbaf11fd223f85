/*
 * Provides the three composable slot contents of the installation-ID dialog: its confirm label,
 * its cancel label and its title, each a Text styled from the current theme locals.
 */
package debugmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles

object ButtonLabels {

    /**
     * The RowScope receiver matches TextButton's content slot; style and color are read from
     * composition locals each time the lambda composes.
     */
    val primaryButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.debugmenu_copy_installation_id_action_ok),
            style = TypographyStyles.cache.current.subhead1,
            color = ColorSchemeLocal.LocalColors.current.whiteMedium30
        )
    }

    val secondaryButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.debugmenu_copy_installation_id_action_cancel),
            style = TypographyStyles.cache.current.subhead1,
            color = ColorSchemeLocal.LocalColors.current.whiteMedium30
        )
    }

    /**
     * Sets no color, so the title takes the content color the dialog provides.
     */
    val plainTextLabel: @Composable (() -> Unit) = {
        Text(
            text = stringResource(id = R.string.debugmenu_copy_installation_id_title),
            style = TypographyStyles.cache.current.headline
        )
    }


}
