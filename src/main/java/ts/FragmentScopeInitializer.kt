package ts

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Gives the player scope of the id [scopeName] (the one that bindScopeLifecycle links), creating it
 * on first use.
 */
class FragmentScopeInitializer(
    private val fragment: Fragment,
    private val scopeName: String,
) : () -> Scope {
    override fun invoke(): Scope = fragment.getKoin().getOrCreateScope(scopeName, named("PlayerScope"))
}
