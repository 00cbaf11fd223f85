package app.feature.imagecaption

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.ColorSchemeLocal
import ui.icons.LocalNrkIcon as LocalUseAlternateIcons

/**
 * Microphone drawn inside the voice search button. The tint follows the button's surface: dark on
 * the light focused pill, white on the transparent unfocused one; the variant follows the
 * alternate icon setting, as the search field's magnifier does.
 */
@Composable
internal fun SpeechButtonIcon(isFocused: Boolean) {
    val colors = ColorSchemeLocal.LocalColors.current
    Image(
        painter = painterResource(
            id = if (LocalUseAlternateIcons.current) {
                R.drawable.microphone_alternate_16
            } else {
                R.drawable.microphone_16
            }
        ),
        contentDescription = stringResource(R.string.speech_button_description),
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(if (isFocused) colors.dark else colors.white),
    )
}
