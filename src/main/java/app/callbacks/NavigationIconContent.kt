/*
 * Draws the back-arrow icon, picking the thin or regular arrow drawable from a composition-local
 * flag, with an accessibility label and the shared white tint.
 */
package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.R
import ui.icons.LocalNrkIcon
import androidx.compose.ui.res.stringResource as rememberStringResource
import app.compose3.PainterIcon as SelrilixIcon

/**
 * Composable content for the navigation back icon.
 */
@Composable
internal fun NavigationIconContent() {
    val painter = painterResource(
        if (LocalNrkIcon.current) R.drawable.nrk2018_arrow_left_thin_16 else R.drawable.nrk2018_arrow_left_16
    )
    // The second argument is the content description that screen readers announce.
    SelrilixIcon(
        painter,
        rememberStringResource(R.string.a11y_back),
        RecommendationIconTint.instance,
    )
}
