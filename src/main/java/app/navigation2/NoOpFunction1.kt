/*
 * Supplies a deep-link builder callback that leaves the builder unchanged.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

internal object NoOpFunction1 : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(name: NavDeepLinkDslBuilder) {}
}
