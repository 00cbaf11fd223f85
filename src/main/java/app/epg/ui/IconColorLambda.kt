/*
 * Returns the mediumLight20 color of whatever theme palette it receives.
 */
package app.epg.ui

import app.theme.SelrilixComposeColors

val IconColorLambda = { colors: SelrilixComposeColors ->
    colors.mediumLight20
}
