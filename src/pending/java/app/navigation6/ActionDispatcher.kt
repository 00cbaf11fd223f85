package app.navigation6

import androidx.datastore.core.CorruptionException
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.mycontent.favorites.ApiDefinitions
import app.mycontent.favorites.CoreDefinitions
import app.section.MultiHeroSection
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import modifiers.ifNotNull
import app.registry.Config
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage
import plug.PlugModifierBlock
import app.search2.StorageAndInitLambda
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import series.progress.ProgramPageRepository
import app.program.tv.ProgramViewModel
import androidx.compose.ui.Modifier

/** Runs one of several small callbacks, chosen by [kind]. */
class ActionDispatcher(val kind: Int) : Function1<Any, Any?> {
    /**
     * Each kind casts p1 to its own type, so a mismatched argument throws ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        when(kind)
        {
            0 -> { p1 as NavBackStackEntry; return p1.id }
            1 -> {
                // Reference2 returns the modifier unchanged. Value passes its liveProgram to
                // ifNotNull.
                p1 as MultiHeroSection.Plug
                return when (p1) {
                    is MultiHeroSection.Plug.Reference2 -> Modifier
                    is MultiHeroSection.Plug.Value -> Modifier.ifNotNull(p1.liveProgram, PlugModifierBlock(0))
                }
            }
            2 -> { p1 as CorruptionException; return IdentitiesStorage.handleCorruption(p1) }
            3 -> { p1 as NavOptionsBuilder; p1.popUpTo(0) { inclusive = true }; return Unit }
            else -> {
                // Every kind other than 0 to 3, including negative ones, takes this branch.
                p1 as Config
                val apiDefinitions = ApiDefinitions(5)
                val rootScope = ScopeRegistry.rootScope
                // The repository is a singleton, while the view model is registered as a factory.
                p1.register(SingleInstanceFactory(BeanDefinition<ProgramPageRepository>(rootScope, ProgramPageRepository::class, null, apiDefinitions, Kind.Singleton)))
                val coreDefinitions = CoreDefinitions(5)
                p1.register(FactoryInstanceFactory(BeanDefinition<ProgramViewModel>(rootScope, ProgramViewModel::class, null, coreDefinitions, Kind.Factory)))
                // The scope is declared after both root-scope definitions are registered.
                p1.scope(StringQualifier("PROGRAM_PAGE_SCOPE"), StorageAndInitLambda(5))
                return Unit
            }
        }
    }
}
