package app.epg.ui

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

/** The fill behind a guide entry's image while it loads. */
val ImageBackgroundColorLambda = { colors: SelrilixComposeColors -> colors.mediumDark40 }

/** The fill of a guide entry's transmission group badge. */
val BadgeBackgroundColorLambda = { colors: SelrilixComposeColors -> colors.dark }

/** The text of a guide entry's transmission group badge. */
val BadgeTextColorLambda: SelrilixComposeColors.() -> Color = { white }
