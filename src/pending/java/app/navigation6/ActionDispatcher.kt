/*
 * Packs five unrelated one-argument callbacks into one Function1 class, each instance fixed to one
 * branch by its kind: reading a back stack entry id, building a modifier for a plug, handling a
 * storage corruption, configuring navigation options, and registering program page definitions in
 * a Config. The argument is cast to the type its branch expects, so any other argument type throws
 * ClassCastException. Branches that only have side effects return Unit.
 */
package app.navigation6

import androidx.datastore.core.CorruptionException
import definition.BeanDefinition
import definition.BeanKind
import app.mycontent.favorites.ApiDefinitions
import app.mycontent.favorites.CoreDefinitions
import app.section.MultiHeroSection
import instance.FactoryInstance
import instance.SingletonInstance
import modifiers.ifNotNull
import app.registry.Config
import app.di4.NavBackStackEntry
import app.di4.NavOptionsBuilder
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage
import plug.PlugModifierBlock
import app.search2.StorageAndInitLambda
import qualifier.ScopeOwner
import registry.ScopeRegistry
import series.progress.ProgramPageRepository
import app.program.tv.ProgramViewModel

/** Runs one of several small callbacks, chosen by [kind]. */
class ActionDispatcher(val kind: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when(kind)
        {
            0 -> { p1 as NavBackStackEntry; return p1.id }
            1 -> {
                // A Reference2 plug gets the base modifier unchanged, and only a Value plug passes
                // its liveProgram on.
                p1 as MultiHeroSection.Plug
                return when (p1) {
                    is MultiHeroSection.Plug.Reference2 -> androidx.compose.ui.d_2.a_2
                    is MultiHeroSection.Plug.Value -> androidx.compose.ui.d_2.a_2.ifNotNull(p1.liveProgram, PlugModifierBlock(0))
                }
            }
            2 -> { p1 as CorruptionException; return IdentitiesStorage.handleCorruption(p1) }
            3 -> { p1 as NavOptionsBuilder; NavOptionsBuilder.configure(p1); return Unit }
            else -> {
                p1 as Config
                val apiDefinitions = ApiDefinitions(5)
                val rootScope = ScopeRegistry.rootScope
                // Every kind other than 0 to 3 lands here, including negative ones. The repository
                // is registered as a singleton and the view model as a factory, both under the
                // root scope, before the named scope is declared.
                p1.register(SingletonInstance(BeanDefinition<ProgramPageRepository>(rootScope, ProgramPageRepository::class, null, apiDefinitions, BeanKind.Singleton)))
                val coreDefinitions = CoreDefinitions(5)
                p1.register(FactoryInstance(BeanDefinition<ProgramViewModel>(rootScope, ProgramViewModel::class, null, coreDefinitions, BeanKind.Factory)))
                p1.scope(ScopeOwner("PROGRAM_PAGE_SCOPE"), StorageAndInitLambda(5))
                return Unit
            }
        }
    }
}
