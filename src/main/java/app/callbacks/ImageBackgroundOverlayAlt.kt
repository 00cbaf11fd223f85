/*
 * Same mapping as its sibling: the scheme's dark colour at 90% opacity.
 */
package app.callbacks

import app.theme.SelrilixComposeColors

val ImageBackgroundOverlayAlt = { colorScheme: SelrilixComposeColors ->
    colorScheme.dark.copy(alpha = 0.9f)
}
