package app.plugs

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/**
 * A theme selector, resolved against SelrilixComposeColors when it is drawn.
 */
val BackgroundColorSelector: SelrilixComposeColors.() -> Color = { white }
