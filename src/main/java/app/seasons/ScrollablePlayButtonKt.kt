/*
 * Renders a focusable label row: the play text in a Christmas font followed by a play arrow icon,
 * both drawn in the palette's light color while focused and in white otherwise. Focus is read from
 * an interaction source supplied by the caller, so the row reacts to focus on whatever element
 * shares that source.
 */
package app.seasons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.LocalNrkDimensions as LocalAppDimensions
import app.theme.LocalShapes as LocalAppShapes
import app.theme.TypographyStyles.cache as LocalAppTypography
import app.theme.ColorSchemeLocal.LocalColors as LocalSelrilixColors
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.res.stringResource as appStringResource
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.focusEffect

@Composable fun TextWithArrow(
    interactionSource: MutableInteractionSource,
    modifier: Modifier
) {
    // Delegated state, so reading isFocused inside the color lambdas below follows focus changes.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val highlight = LocalSelrilixColors.current.light
    // Clip comes before focusEffect and padding, so what the later modifiers draw stays inside the
    // extraLarge shape; padding comes last, so it insets only the content.
    Row(
        modifier = modifier
            .clip(LocalAppShapes.current.extraLarge)
            .focusEffect(0) { isFocused }
            .padding(horizontal = LocalAppDimensions.current.nrkSmall),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colors are passed as lambdas that choose between the highlight captured at composition
        // and white each time they are read.
        AppText(
            text = appStringResource(R.string.season_play_button),
            color = { if (isFocused) highlight else Color.White },
            fontFamily = christmasFontFamily(3, false),
            style = LocalAppTypography.current.label1
        )
        // Arrow icon mirrored for right-to-left layouts
        AppIcon(
            painter = painterResource(if (LocalLayoutDirection.current == LayoutDirection.Rtl) R.drawable.ic_play_arrow_rtl else R.drawable.ic_play_arrow),
            contentDescription = null,
            tint = { if (isFocused) highlight else Color.White },
            modifier = Modifier.padding(start = LocalAppDimensions.current.nrkExtraSmall)
        )
    }
}
