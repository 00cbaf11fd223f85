/*
 * Renders the section's first small plug as an explanation card without animation, passing on the
 * start and end callbacks and a modifier built from flag and index.
 */
package app.plug.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.section.SideKickLogoSection
import app.section.SideKickLogoSection.SectionPlug
import app.theme.conditional

internal  class ConditionalContent (
    private val model: SideKickLogoSection,
    private val  onStart: (SectionPlug.ContentPlug) -> Unit,
    private val  onEnd: (SectionPlug.ContentPlug) -> Unit,
    private val  flag: Boolean,
    private val  index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val content = model.firstSmallPlug

        // Same pattern as AlternateContent: modifierFactory(index) is the block conditional
        // receives alongside flag.
        val modifier = Modifier.conditional(flag) { modifierFactory(index) }

        content.renderExplanationCard(
            onStart = onStart,
            onEnd = onEnd,
            animated = false,
            modifier = modifier
        )
    }
}
