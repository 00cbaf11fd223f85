package app.player.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.nrkStringResource as stringResourceOf
import player.ui.LocalPlayerDimensions as sharedState
import ui.icons.LocalNrkIcon as LocalAlternateIcons

/**
 * Icon content sized like the other player buttons; LocalAlternateIcons picks which of the two
 * drawables is painted.
 */
val ScreenIconPreview: @Composable () -> Unit = {
    val icon = painterResource(
        if (LocalAlternateIcons.current) 2131231650 else 2131231649
    )
    Icon(
        painter = icon,
        contentDescription = stringResourceOf(2131886155),
        modifier = Modifier.size(sharedState.current.buttonSize),
    )
}
