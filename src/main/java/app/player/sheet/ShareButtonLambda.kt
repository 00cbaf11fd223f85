/*
 * Draws the share icon as a composable. It picks the alternate or the standard share drawable from
 * the LocalAlternateIcons composition local, then passes the painter, the share description string
 * and the shared white icon color to SelrilixIcon.
 */
package app.player.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.compose3.PainterIcon as SelrilixIcon
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalAlternateIcons

/**
 * Share icon; the drawable variant depends on [LocalAlternateIcons].
 */
class ShareButtonLambda {
    @Composable
    operator fun invoke() {
        // The drawable follows whichever LocalAlternateIcons value is provided where this is
        // invoked.
        painterResource(
            if (LocalAlternateIcons.current) R.drawable.ic_share_alternate else R.drawable.ic_share
        ).let { icon ->
            SelrilixIcon(
                icon,
                stringResource(R.string.share_description),
                IconColorLambda.instance
            )
        }
    }

    companion object {
        /**
         * This is the one shared instance that TopBarActionsLambdaHolder calls for the top bar.
         */
        val instance = ShareButtonLambda()
    }
}
