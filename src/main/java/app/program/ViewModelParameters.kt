package app.program

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

/**
 * A view model kept in this fragment's ViewModelStore, created by Koin on first use with the
 * given definition parameters.
 */
inline fun <reified T : ViewModel> Fragment.viewModelParameters(noinline parameters: ParametersDefinition? = null): Lazy<T> =
    viewModel(parameters = parameters)
