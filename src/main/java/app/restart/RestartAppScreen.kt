/*
 * Draws a button that restarts the app by passing the current Android context to a consumer
 * injected by Koin. Its fill comes from RestartButtonColor, which reads the focus state of the
 * button's own interaction source each time the button asks for a color. The label always uses
 * backgroundColor and ignores the color the button hands to its content.
 */
package app.restart

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose3.PrimarySelrilixButton
import app.common.ContextConsumer
import app.theme.LocalShapes
import app.theme.TypographyStyles
import org.koin.compose.koinInject

@Composable
@JvmName("RestartAppButton")
fun RestartAppButton(
    accentColor: Color,
    backgroundColor: Color,
    modifier: Modifier,
) {
    val appRestarter: ContextConsumer = koinInject()
    val context = LocalContext.current
    // The source is remembered so that it, and the focus state collected from it, survive
    // recomposition. A new source would lose focus tracking.
    val interactionSource = remember { MutableInteractionSource() }
    val highlightState = interactionSource.collectIsFocusedAsState()
    val shape = LocalShapes.current.extraLarge
    val paddings = PaddingValues(8.dp)
    // This is rebuilt only when the accent color or the state object changes. Focus changes alter
    // the result through highlightState.value without creating a new instance.
    val restartButtonColor = remember(accentColor, highlightState) {
        RestartButtonColor(defaultColor = accentColor, highlightState = highlightState)
    }
    PrimarySelrilixButton(
        modifier = modifier,
        contentPadding = paddings,
        interactionSource = interactionSource,
        color = restartButtonColor,
        shape = shape,
        onClick = { appRestarter.attach(context) },
    ) { _ ->
        Text(
            "Restart app now",
            color = backgroundColor,
            textAlign = TextAlign.Center,
            style = TypographyStyles.cache.current.subhead1,
        )
    }
}
