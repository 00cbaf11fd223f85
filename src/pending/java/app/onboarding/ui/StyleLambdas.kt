/*
 * Supplies style and animation-spec callbacks chosen by kind: 0 sets a keyframes animation to last
 * 1000 ms, and every other kind returns the extra-large entry of the given ChildSizes.
 */
package app.onboarding.ui

import androidx.compose.animation.core.KeyframesSpec
import app.theme.ChildSizes
import no.renrolor.tv.library.pages.ui.view.CategoryButtonViewAndroidTv

/** Style and animation-spec callbacks; [kind] selects the behaviour. */
internal class StyleLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Returns Unit, since the spec config is changed in place.
            0 -> {
                (p1 as KeyframesSpec.KeyframesSpecConfig<*>).durationMillis = 1000
                return Unit
            }

            1 -> return (p1 as ChildSizes).extraLarge

            2 -> {
                val sizes = p1 as ChildSizes
                CategoryButtonViewAndroidTv.DEFAULT_STYLE
                return sizes.extraLarge
            }

            else -> return (p1 as ChildSizes).extraLarge
        }
    }
}
