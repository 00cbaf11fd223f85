package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import app.R
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/**
 * Screen header: a back button, the [title] and an optional trailing [icon].
 */
@Composable
fun TopBar(
    title: String,
    onBackClick: () -> Unit,
    icon: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalNrkDimensions.current.topBarHeight)
            .selrilixBackground { medium },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content reaches up under the bar (it is laid out from the top, and scrolls under the bar), so
        // no focus search finds it below the back button: down moves on to the content's first item.
        val focusManager = LocalFocusManager.current
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.onPreviewKeyEvent {
                it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown && focusManager.moveFocus(FocusDirection.Next)
            },
        ) {
            Icon(painter = painterResource(R.drawable.ic_common_left_arrow), contentDescription = null)
        }
        Text(text = title, modifier = Modifier.weight(1f), style = TypographyStyles.cache.current.title3)
        icon()
    }
}
