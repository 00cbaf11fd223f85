/*
 * Supplies the theme's medium color as the background that DebugFlagList paints behind its rows.
 */
package debugflags.ui

import app.theme.SelrilixComposeColors

fun SelrilixComposeColors.containerBackground() = this.medium
