package app.teltero

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.compose3.PainterIcon
import app.compose3.StyledText
import app.theme.SelrilixComposeColors
import app.theme.TypographyStyles
import ui.icons.LocalNrkIcon

/**
 * Content of a news region button: the region name and, for the preferred region, a marker icon.
 */
@Composable
internal fun RegionButtonContent(
    region: TelteRoUiModel,
    isFocused: State<Boolean>,
    contentColor: Color,
) {
    // The text colour lambda is rebuilt only when region, focus state or content colour change;
    // focus changes are read when the lambda runs.
    val textStyle = TypographyStyles.cache.current.title1
    // The focus state is read inside the lambdas, not during composition
    val textColor =
        remember<SelrilixComposeColors.() -> Color>(region, isFocused, contentColor) {
            { if (isFocused.value && !region.inactive) contentColor else Color.Unspecified }
        }
    StyledText(
        text = region.displayValue,
        color = textColor,
        style = textStyle,
    )

    // The marker shows only for the preferred region, whether it is active or inactive.
    if (region.isCurrentlyPreferredRegion) {
        // Show a marker on the currently preferred region
        val markerPainter = painterResource(
            when {
                LocalNrkIcon.current -> R.drawable.ic_check_alternative
                else -> R.drawable.ic_check
            }
        )
        // Unlike the text, the icon takes the content colour on focus even when the region is
        // inactive.
        val iconTint =
            remember<SelrilixComposeColors.() -> Color>(isFocused, contentColor) {
                { if (isFocused.value) contentColor else Color.Unspecified }
            }
        PainterIcon(
            painter = markerPainter,
            contentDescription = null,
            tint = iconTint,
        )
    }
}
