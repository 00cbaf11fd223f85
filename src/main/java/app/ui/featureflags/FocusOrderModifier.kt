package app.ui.featureflags

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex

class FocusOrderModifier(val item: FeatureFlagViewModel.FeatureFlagState) : (Composer, Int) -> Modifier {
    override fun invoke(p1: Composer, p2: Int): Modifier {
        // The replace group keeps the focusPosition call in its own group, so whether it runs does
        // not shift the slots of nearby composables.
        p1.startReplaceGroup(1465844711)
        // Places the flag in column 0 at its own flatIndex, so TV focus moves between flags in
        // that order.
        val modifier = Modifier.focusContentIndex(Pair(0, item.flatIndex))
        p1.endReplaceGroup()
        return modifier
    }
}
