package app.colorful

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.compose3.PainterIcon
import ui.icons.LocalNrkIcon

/**
 * Created once, so callers share one composable instance.
 */
internal object ProgramGuideIconLambdaCache {
    val composableLambda: @Composable () -> Unit = {
        val iconResId = if (LocalNrkIcon.current)
            2131231912
        else
            2131231910
        val painter = painterResource(iconResId)
        PainterIcon(
            painter,
            "Program guide",
            SelrilixIconMapper,
        )
    }
}
