package app.feature.category

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.compose.BubbleHost
import app.ui.compose.LabeledButton
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/** Header: an icon and a bubble host on a colored background. */
@Composable
internal fun renderIconAndLabel(heartWhenTrue: Boolean, openSearch: Boolean) {
    // Full width so the centered icon and the end-aligned bubble host sit relative to the whole
    // header.
    Box(
        modifier = Modifier.selrilixBackground(color = ModifierBackgroundLambda).fillMaxWidth(1.0f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Heart drawable depends on the flag: one resource when true, another when false.
        val heartIcon = painterResource(if (heartWhenTrue) R.drawable.logo else R.drawable.logo_large)
        // Label is read separately from the icon choice, so it stays the same whichever heart is
        // shown.
        val iconLabel: String = stringResource(R.string.category_header_icon_label)

        Image(
            painter = heartIcon,
            contentDescription = iconLabel,
            modifier = Modifier.align(Alignment.Center),
        )

        // Drawn after the image, so it stacks above it at the end edge.
        BubbleHost(Modifier.align(Alignment.CenterEnd))
    }
}

/** Header with a title and a click action. */
@Composable
internal fun renderTitleWithAction(title: String, onClick: () -> Unit) {
    // Title and click go straight to the button; the bubble host is passed as its action content.
    LabeledButton(text = title, onClick = onClick, content = { BubbleHost() })
}
