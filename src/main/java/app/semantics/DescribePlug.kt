package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.section.HeroSection

/**
 * Describes a hero card to accessibility services: its title, tagline and description once the plug
 * has loaded, [loadingLabel] while it is still a reference.
 */
fun SemanticsPropertyReceiver.describePlug(plug: HeroSection.Plug, loadingLabel: String) {
    contentDescription = when (plug) {
        is HeroSection.Plug.Reference -> loadingLabel
        is HeroSection.Plug.Value -> listOfNotNull(plug.title, plug.tagline, plug.description).joinToString(". ")
    }
}
