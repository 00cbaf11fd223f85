/*
 * Renders the hero section's explanation text as a single line in the explanation style, and
 * renders nothing when isHidden returns true for the state.
 */
package app.compose.wrappers2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose3.SelrilixText
import app.section.HeroSection
import app.theme.LocalNrkTypography

class EldaVikDescription(private val state: HeroSection.State) {
    @Composable
    fun Content() {
        if (isHidden(state)) return
        // The cast assumes isHidden returns true for every state that is not Described.
        SelrilixText(
            text = (state as HeroSection.State.Described).explanation,
            modifier = Modifier.testTag("inline-hero-description"),
            color = SelrilixTextStyleMapper,
            maxLines = 1,
            style = LocalNrkTypography.current.explanationStyle,
        )
    }
}
