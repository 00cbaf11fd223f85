/*
 * Draws the player screen icon, using the alternate drawable whenever the alternate-icon
 * composition local reads true. It is labelled by a localized description and sized by the shared
 * player button size read from the current composition.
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

val ScreenIconPreview: @Composable () -> Unit = {
    val icon = painterResource(
        if (LocalAlternateIcons.current) R.drawable.ic_player_screen_alternate else R.drawable.ic_player_screen
    )
    Icon(
        painter = icon,
        contentDescription = stringResourceOf(R.string.player_screen_icon_description),
        modifier = Modifier.size(sharedState.current.buttonSize),
    )
}
