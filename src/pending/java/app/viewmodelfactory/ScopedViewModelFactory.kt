/*
 * Builds view models by resolving kClass through Koin with a SavedStateCreationExtras parameter
 * holder. By default it resolves in the given scope. When the VIEWMODEL_SCOPE_FACTORY entry is
 * set, it resolves in a fresh child scope instead.
 */
package app.viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class ScopedViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val scopeProvider: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val savedStateHandle = SavedStateCreationExtras(scopeProvider, extras)
        val koinScope = scope
        val koin = koinScope.e
        // Only an entry exactly equal to true enables child scopes. A missing key or any other
        // value takes the plain path.
        val isEnabled = (koin.e.w as HashMap<*, *>)[yj.a_2.VIEWMODEL_SCOPE_FACTORY] == true
        if (!isEnabled) {
            @Suppress("UNCHECKED_CAST")
            return koinScope.d(null, kClass, savedStateHandle) as T
        }

        // Each view model gets its own child scope, closed together with the view model.
        val scopeId = modelClass.q() + "-" + Gj.a_2.g()
        val childScope = koin.b(scopeId, TypeQualifier(modelClass), Jj.a_2.a())
        val viewModel = childScope.d(null, kClass, savedStateHandle) as ViewModel
        // Closing the view model runs ScopeCloseable, which deletes the child scope under the same
        // id.
        viewModel.addCloseable(ScopeCloseable(scopeId, koin))

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
