package app.ui.actions

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * A lambda-based color provider that derives an icon tint color from [SelrilixComposeColors].
 */
object IconTintFallbackLambda : Function1<SelrilixComposeColors, Color> {
    /**
     * Returns the same colour as IconTintLambda.
     */
    override fun invoke(colors: SelrilixComposeColors): Color {
        return colors.mediumLight20
    }
}
