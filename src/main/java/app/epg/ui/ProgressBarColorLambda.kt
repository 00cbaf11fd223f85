/*
 * Supplies whiteMedium30 as the second color argument of the progress bar.
 */
package app.epg.ui

import app.theme.SelrilixComposeColors

val ProgressBarColorLambda = { colors: SelrilixComposeColors ->
    colors.whiteMedium30
}
