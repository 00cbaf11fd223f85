/*
 * Supplies the VisibilityConfiguration through composition; reading it without a provider throws
 * an IllegalStateException.
 */
package app.visibility

import androidx.compose.runtime.staticCompositionLocalOf

object VisibilityCompositionLocal {

    val localVisibility = staticCompositionLocalOf(DefaultVisibilityProvider)

    private object DefaultVisibilityProvider : () -> VisibilityConfiguration {
        override fun invoke(): VisibilityConfiguration {
            error("VisibilityConfiguration not set. Did you remember to provide it via localComposition?")
        }
    }
}
