package epg.ui

import app.theme.ColorValue
import app.theme.SelrilixComposeColors

object BackgroundColorLambda : (SelrilixComposeColors) -> ColorValue {
    /**
     * Uses the medium color of the given scheme as the background.
     */
    override fun invoke(it: SelrilixComposeColors) = ColorValue(it.medium)
}
