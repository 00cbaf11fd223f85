/*
 * Creates fragments through Koin when Koin has a definition for the requested class. It looks the
 * class up in koinScope, or in the root scope while koinScope is null. Any class Koin cannot
 * supply is built by the standard FragmentFactory path.
 */
package landavan

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

class KoinFragmentFactory : FragmentFactory(), KoinComponent {
    val koinScope: Scope? = null

    override fun getKoin(): Koin = super.getKoin()

    @OptIn(KoinInternalApi::class)
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Throws ClassNotFoundException for an unknown name.
        val kClass = Class.forName(className).kotlin
        // Without an own scope, fall back to the root scope
        val fragment = if (koinScope != null) {
            koinScope.getOrNull(kClass) as Fragment?
        } else {
            getKoin().scopeRegistry.rootScope.getOrNull(kClass) as Fragment?
        }
        if (fragment != null) {
            return fragment
        }
        return super.instantiate(classLoader, className)
    }
}
