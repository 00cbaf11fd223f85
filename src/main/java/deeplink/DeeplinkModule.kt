/*
 * Koin wiring for deeplink handling. It registers the view model, whose five repositories and APIs
 * are resolved from the requesting scope. It also registers a factory that builds a new
 * analytics-logging source listener for each request.
 */
package deeplink

import android.os.Bundle
import app.login4.LoginRepository
import velvibex.VelviBexRepository
import no.renrolor.tv.library.analytics.FirebaseAnalyticsLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import profilepicker.SingleUserProfilePickerRepository
import app.catalog.network.ProgramContextApi
import app.sharing.ShareLinkApi

object DeeplinkModule {
    val deeplinkModule = module {
        viewModel<DeeplinkViewModel>(definition = DeeplinkViewModelFactory())
        // The listener receives the whole scope and resolves its logger only when a source arrives.
        factory<SourceListener> { DeeplinkAnalyticsListener(this) }
    }

    /**
     * A function object passed as the view model definition; the parameters holder is ignored, so
     * callers cannot supply arguments.
     */
    private class DeeplinkViewModelFactory : (Scope, ParametersHolder) -> DeeplinkViewModel {
        override fun invoke(
            scope: Scope,
            parameters: ParametersHolder,
        ) = DeeplinkViewModel(
            shareLinkApi = scope.get<ShareLinkApi>(),
            programContextApi = scope.get<ProgramContextApi>(),
            loginRepository = scope.get<LoginRepository>(),
            velviBexRepository = scope.get<VelviBexRepository>(),
            singleUserProfilePickerRepository = scope.get<SingleUserProfilePickerRepository>(),
        )
    }

    class DeeplinkAnalyticsListener(private val scope: Scope) : SourceListener {
        override fun onSourceReceived(source: String) {
            // Resolved on every call rather than at construction, so the logger must be in the
            // scope by the time a source arrives.
            val firebaseAnalyticsLogger = scope.get<FirebaseAnalyticsLogger>()
            firebaseAnalyticsLogger.logEvent(
                name = "app_started_from_deep_link",
                params = Bundle().apply {
                    putString("source", source)
                }
            )
        }
    }
}
