/*
 * Lambda that picks the medium color from a SelrilixComposeColors palette.
 */
package app.plugs

import app.theme.SelrilixComposeColors

private val BackgroundColorModifier = { c: SelrilixComposeColors ->
    c.medium
}
