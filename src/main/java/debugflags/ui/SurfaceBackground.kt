/*
 * Supplies the theme's dark color as a surface background color.
 */
package debugflags.ui

import app.theme.SelrilixComposeColors

fun SelrilixComposeColors.surfaceBackground() = this.dark
