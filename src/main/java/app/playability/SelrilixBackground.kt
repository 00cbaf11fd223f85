/*
 * Maps a colour scheme to its dark colour at 90% opacity.
 */
package app.playability

import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors

private val SelrilixBackground = { colorSchema: SelrilixComposeColors -> colorSchema.dark.copy(alpha = 0.9f) }
