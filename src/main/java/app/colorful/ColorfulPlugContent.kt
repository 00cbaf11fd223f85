/*
 * Renders the inside of the focusable promotion plug: a location icon above centred promotion
 * text, on a clipped, animated background. All three colours follow the selected State. When it is
 * true, the background is light and the icon and text are dark. When it is false, this reverses,
 * so foreground and background always take opposite ends of the palette.
 */
package app.colorful

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import channelselector.TelteRoPromotionUiModel
import app.compose3.PainterIcon as SelrilixIcon
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalUseAlternateIcons
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackgroundAnimated
import app.theme.ColorSchemeLocal
import app.theme.LocalShapes
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles

@Composable
fun ColorfulPlugContent(
    selected: State<Boolean>,
    item: TelteRoPromotionUiModel,
    imageModifier: Modifier
) {
    val dimensions = LocalNrkDimensions.current
    val typographyStyle = TypographyStyles.cache.current.title2
    // The clip comes before the background, so the animated colour is drawn only inside the large
    // shape. RectangleShape is enough for the background itself because the clip already bounds
    // it.
    Column(
        modifier = imageModifier
            .clip(LocalShapes.current.large)
            .selrilixBackgroundAnimated(RectangleShape, remember(selected) { AnimatedBackgroundColor(selected) })
            .padding(dimensions.nrkMedium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val icon = painterResource(if (LocalUseAlternateIcons.current) R.drawable.ic_location_alternate else R.drawable.ic_location)
        // remember keyed on selected builds a new colour lambda only when a different State object
        // arrives; the lambda reads the current value of that State each time it is invoked.
        SelrilixIcon(icon, null, remember(selected) { ColorfulTintLambda(selected, 0) })

        Spacer(modifier = Modifier.size(dimensions.nrkSmall))

        // Reading selected.value during composition makes this composable recompose on a focus
        // change, which updates the text colour.
        val colorWrapper = if(selected.value) {
            ColorSchemeLocal.LocalColors.current.dark
        } else {
            ColorSchemeLocal.LocalColors.current.light
        }

        Text(
            text = item.promotionText,
            color = colorWrapper,
            textAlign = TextAlign.Center,
            style = typographyStyle
        )
    }
}
