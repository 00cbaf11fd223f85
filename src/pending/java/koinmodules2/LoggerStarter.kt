package koinmodules2

import app.player2.PlayerSession
import app.mycontent.favorites.MyContentDefinitions
import app.mycontent.favorites.MyContentFactories
import durations.DurationRepository
import series.progress.ProgressRepository

/**
 * Scope declaration lambdas, selected by [id].
 */
class ScopeLambdas(val id: Int) : (Any?) -> Any? {

    /**
     * With id 0, arg must be the scope DSL and two definitions are registered. With any other id,
     * arg is treated as a nullable PlayerSession and released.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                // Registers two scoped definitions in the scope's module.
                val scopeDsl = arg as Ej.b_2
                val progressFactory = MyContentDefinitions(2)
                // Both definitions use this kind and the same scope qualifier.
                val kind = uj.c_2.Scoped
                val progressClass = ProgressRepository::class
                val scopeQualifier = scopeDsl.a
                val progressDefinition = uj.a_2(scopeQualifier, progressClass, null, progressFactory, kind)
                val progressInstanceFactory = vj.e_2(progressDefinition)
                val module = scopeDsl.b
                module.a(progressInstanceFactory)
                val durationFactory = MyContentFactories(2)
                val durationClass = DurationRepository::class
                val durationDefinition = uj.a_2(scopeQualifier, durationClass, null, durationFactory, kind)
                module.a(vj.e_2(durationDefinition))
                Unit
            }
            else -> {
                // A null session is ignored.
                val playerSession = arg as PlayerSession?
                playerSession?.release()
                Unit
            }
        }
    }
}
