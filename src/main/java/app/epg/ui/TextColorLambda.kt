/*
 * Supplies the whiteMedium30 theme color for the planned start time.
 */
package app.epg.ui

import app.theme.SelrilixComposeColors

val TextColorLambda = { colors: SelrilixComposeColors ->
    colors.whiteMedium30
}
