package app.di4

import androidx.fragment.app.Fragment
import app.common.NavigationModel
import app.navigation.legacy.BundleArgumentsKt
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The Koin parameters of a fragment's view model, kind naming the fragment that asks: 5, the
 * phone's search fragment, whose view model takes the search model of the fragment's navigation
 * argument (no argument: a search without a query). Any other kind gives no parameters.
 */
class ParametersLambda(private val kind: Int, private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = when (kind) {
        5 -> {
            val argument = fragment.arguments?.let(BundleArgumentsKt::getNavigationModel) as NavigationModel?
            parametersOf(argument?.createNavigationModel() as? SearchNavigationModel ?: SearchNavigationModel())
        }
        else -> emptyParametersHolder()
    }
}
