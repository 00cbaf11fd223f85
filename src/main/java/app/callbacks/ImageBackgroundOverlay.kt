/*
 * Maps a Selrilix colour scheme to its dark colour at 90% opacity.
 */
package app.callbacks

import app.theme.SelrilixComposeColors

val ImageBackgroundOverlay = { colorScheme: SelrilixComposeColors ->
    colorScheme.dark.copy(alpha = 0.9f)
}
