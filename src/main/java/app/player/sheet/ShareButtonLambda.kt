package app.player.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.compose3.PainterIcon as SelrilixIcon
import androidx.compose.ui.res.stringResource
import ui.icons.LocalNrkIcon as LocalAlternateIcons

/**
 * Share icon; the drawable variant depends on [LocalAlternateIcons].
 */
class ShareButtonLambda {
    @Composable
    operator fun invoke() {
        // The drawable is chosen per composition, so a change in LocalAlternateIcons swaps the
        // icon.
        painterResource(
            if (LocalAlternateIcons.current) 2131232021 else 2131232020
        ).let { icon ->
            SelrilixIcon(
                icon,
                stringResource(2131887030),
                IconColorLambda.instance
            )
        }
    }

    companion object {
        val instance = ShareButtonLambda()
    }
}
