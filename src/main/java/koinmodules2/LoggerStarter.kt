/*
 * ScopeLambdas is a one-argument function object selected by id. Id 0 receives a ScopeDSL and
 * registers scoped definitions for ProgressRepository and DurationRepository in that scope's
 * module. Any other id receives a possibly null PlayerSession and releases it.
 */
package koinmodules2

import app.player2.PlayerSession
import app.mycontent.favorites.ApiDefinitions
import velvibex.storage.PagesServiceFactories
import duration.DurationRepository
import series.progress.ProgramPageRepository as ProgressRepository
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory

/**
 * Scope declaration lambdas, selected by [id].
 */
class ScopeLambdas(val id: Int) : (Any?) -> Any? {

    /**
     * BeanDefinition, ScopedInstanceFactory and indexPrimaryType are Koin internal API, so the
     * opt-in is required.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                // Registers two scoped definitions in the scope's module.
                val scopeDsl = arg as ScopeDSL
                val progressFactory = ApiDefinitions(5)
                val kind = Kind.Scoped
                val progressClass = ProgressRepository::class
                val scopeQualifier = scopeDsl.scopeQualifier
                // Both definitions share the scope's qualifier and have no name qualifier, so they
                // resolve only inside that scope.
                val progressDefinition = BeanDefinition(scopeQualifier, progressClass, null, progressFactory, kind)
                val progressInstanceFactory = ScopedInstanceFactory(progressDefinition)
                val module = scopeDsl.module
                // Only the primary type is indexed, so no secondary types are bound to these
                // instances.
                module.indexPrimaryType(progressInstanceFactory)
                val durationFactory = PagesServiceFactories.Companion::getDurationRepository
                val durationClass = DurationRepository::class
                val durationDefinition = BeanDefinition(scopeQualifier, durationClass, null, durationFactory, kind)
                module.indexPrimaryType(ScopedInstanceFactory(durationDefinition))
                Unit
            }
            else -> {
                val playerSession = arg as PlayerSession?
                playerSession?.release()
                Unit
            }
        }
    }
}
