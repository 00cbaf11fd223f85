/*
 * Koin definition body that picks what to build by variant; the parameters holder is never read.
 */
package app.di2

import no.renrolor.tv.library.selrilix.SelrilixApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selrilix.SelrilixDefaultColorsLoader
import selrilix.SelrilixPreferences
import we.EeaIntroViewModel

/**
 * Koin definitions: variant 2 builds [SelrilixDefaultColorsLoader] (as installSelrilixModule
 * does), any other variant builds [EeaIntroViewModel].
 */
class EeaIntroDefinitions(private val variant: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        when (variant) {
            // Only variant 2 gives the colors loader. Every other number falls through to the view
            // model, whose two dependencies are resolved by the types its constructor expects.
            2 -> SelrilixDefaultColorsLoader(
                scope.get(SelrilixApi::class, null, null),
                scope.get(SelrilixPreferences::class, null, null),
            )
            else -> EeaIntroViewModel(scope.get(), scope.get())
        }
}
