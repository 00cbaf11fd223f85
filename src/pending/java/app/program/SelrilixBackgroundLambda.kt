package app.program

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

object SelrilixBackgroundLambda : (AppColors) -> Color {
    /**
     * Always uses the background color, whatever the rest of the palette holds.
     */
    override fun invoke(p0: AppColors): Color {
        return p0.backgroundColor
    }
}
