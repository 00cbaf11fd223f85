/*
 * Renders the section's big plug as an explanation card, passing through the start and end
 * callbacks; unlike the small-plug cards, animation is chosen by the caller.
 */
package app.plug.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.section.SideKickLogoSection
import app.section.SideKickLogoSection.SectionPlug
import app.theme.conditional

internal class SwitchableContent(
    private val model: SideKickLogoSection,
    private val onStart: (SectionPlug.ContentPlug) -> Unit,
    private val onEnd: (SectionPlug.ContentPlug) -> Unit,
    private val animated: Boolean,
    private val enabled: Boolean,
    private val index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val content = model.bigPlug

        // Here the enabled flag, not animated, gates the block calling modifierFactory(index)
        // through conditional.
        val modifier = Modifier.conditional(enabled) { modifierFactory(index) }

        content.renderExplanationCard(
            onStart = onStart,
            onEnd = onEnd,
            animated = animated,
            modifier = modifier
        )
    }
}
