/*
 * Renders the section's second small plug as an explanation card without animation, forwarding the
 * start and end callbacks and a modifier derived from flag and index.
 */
package app.plug.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.section.SideKickLogoSection
import app.section.SideKickLogoSection.SectionPlug
import app.theme.conditional

internal class AlternateContent(
    private val model: SideKickLogoSection,
    private val onStart: (SectionPlug.ContentPlug) -> Unit,
    private val onEnd: (SectionPlug.ContentPlug) -> Unit,
    private val flag: Boolean,
    private val index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val content = model.secondSmallPlug

        // modifierFactory(index) runs inside the block given to conditional, which is keyed on
        // flag.
        val modifier = Modifier.conditional(flag) { modifierFactory(index) }

        content.renderExplanationCard(
            onStart = onStart,
            onEnd = onEnd,
            animated = false,
            modifier = modifier
        )
    }
}
