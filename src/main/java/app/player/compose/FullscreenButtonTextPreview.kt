/*
 * Draws the lock-open icon, using the alternate drawable when the alternate-icon local is true,
 * with a localized description and sized to the player's shared button size.
 * PlayerFullscreenButton uses it as the content of its visibility-gated button.
 */
package app.player.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.nrkStringResource as stringResourceOf
import no.renrolor.tv.R
import player.ui.LocalPlayerDimensions as sharedState
import ui.icons.LocalNrkIcon as LocalAlternateIcons

val FullscreenButtonTextPreview: @Composable () -> Unit = {
    val icon = painterResource(
        if (LocalAlternateIcons.current) R.drawable.ic_lock_open_alternate else R.drawable.ic_lock_open
    )
    Icon(
        painter = icon,
        contentDescription = stringResourceOf(R.string.player_lock_preview_description),
        modifier = Modifier.size(sharedState.current.buttonSize),
    )
}
