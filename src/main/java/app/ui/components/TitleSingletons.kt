/*
 * Holds a shared close-icon composable. When LocalNrkIcon is true it uses the alternate close
 * drawable, and it always has a localized content description.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalUseAlternateIcons

object TitleSingletons {
    val iconContent: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(if (LocalUseAlternateIcons.current) R.drawable.ic_close_alternate else R.drawable.ic_close),
            contentDescription = stringResource(R.string.close_description)
        )
    }
}
