/*
 * Lays out a plug's planned start time above its title in a top-aligned column. The start time
 * keeps a fixed whiteMedium30 color. The title's color follows focus, collected from the
 * interaction source the card shares. So the title recolors when the card gains or loses focus,
 * and otherwise depends on whether the entry is playable.
 */
package app.epg.ui

import app.theme.LocalNrkDimensions
import app.compose3.StyledText
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.TypographyStyles

@Composable
internal fun PlugTitleContent(interactionSource: MutableInteractionSource, plug: SuperEpgEntry) {
    Column(
        modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The collected state is passed unread and is read inside ConditionalTextColorLambda only
        // when the title color is resolved.
        val focusedState = interactionSource.collectIsFocusedAsState()
        StyledText(
            text = plug.plannedStartTime,
            color = TextColorLambda,
            style = TypographyStyles.cache.current.label1,
        )
        Spacer(Modifier.size(LocalNrkDimensions.current.nrkSmall))
        // Long titles are cut to at most two lines ending in an ellipsis.
        StyledText(
            text = plug.title,
            color = ConditionalTextColorLambda(plug, focusedState),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TypographyStyles.cache.current.body,
        )
    }
}
