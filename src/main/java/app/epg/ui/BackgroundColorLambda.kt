/*
 * Selects the dark theme color behind the present-timeline label.
 */
package app.epg.ui

import app.theme.SelrilixComposeColors

val BackgroundColorLambda = { colors: SelrilixComposeColors ->
    colors.dark
}
