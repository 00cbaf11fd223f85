/*
 * Draws the program guide icon. LocalNrkIcon picks the alternate or the regular drawable, which is
 * loaded as a painter and shown with the content description "Program guide" and a color chosen by
 * SelrilixIconMapper.
 */
package app.colorful

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.compose3.PainterIcon
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon

internal object ProgramGuideIconLambdaCache {
    val composableLambda: @Composable () -> Unit = {
        val iconResId = if (LocalNrkIcon.current)
            R.drawable.ic_program_guide_alternate
        else
            R.drawable.ic_program_guide
        val painter = painterResource(iconResId)
        PainterIcon(
            painter,
            "Program guide",
            SelrilixIconMapper,
        )
    }
}
