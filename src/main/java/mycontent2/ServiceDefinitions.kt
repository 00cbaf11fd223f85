/*
 * Builds one of several services, view models or plain values for a Koin scope, choosing the
 * branch by the caseIndex given at construction. Dependencies are looked up from the same scope at
 * call time, so a branch fails if any type it asks for is not resolvable there. The
 * MyContentViewModel branch relies on two differently qualified MyContentDataSource definitions
 * existing at once. Only index 5 forwards the ParametersHolder; the fallback returns a composable
 * holder that needs nothing from the scope.
 */
package mycontent2

import org.koin.android.ext.koin.androidContext
import app.common.AppHelper
import app.common.LinkFetcher
import app.error.ui.ErrorUiModelMapper
import app.login4.LoginRepository
import app.onboarding.ui.ProfilesNavigationComposable
import com.google.firebase.perf.metrics.Trace
import de.ixravan.mobile.SpringStreams
import epg.ui.EpgPortableViewModel
import org.koin.core.scope.Scope as KoinScope
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.library.mycontent.MyContentDataSource
import no.renrolor.tv.library.mycontent.MyContentRepository
import no.renrolor.tv.library.series.data.local.NonLoggedInProgressDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import series.progress.NonLoggedInProgressRepository

class ServiceDefinitions(val caseIndex: Int) : Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                // Two separate repositories are built: one over the unqualified data source and
                // one over the source registered under the manualFavoritesOnly qualifier, so both
                // definitions must exist.
                MyContentViewModel(scope.get<LoginRepository>(), MyContentRepository(scope.get<MyContentDataSource>()), MyContentRepository((scope.get<MyContentDataSource>((StringQualifier("manualFavoritesOnly")))
                )), scope.androidContext().resources, scope.get<ErrorUiModelMapper>())
            }

            1 -> {
                // Index 1 returns the Resources of the Android context registered with Koin, not a
                // new object.
                scope.androidContext().resources
            }

            2 -> {
                // AppHelper is resolved on every call of this branch, and only its isTv flag
                // decides between the two client names.
                val clientName = if (scope.get<AppHelper>().isTv) "example-tv/android-tv" else "example-tv/android"
                val context = scope.androidContext()
                // Measures how long creating the SpringStreams instance takes
                val trace = Trace.create("createSpringStreams")
                trace.start()
                val springStreams = SpringStreams.getInstance("YOUR_SITE_NAME", clientName, context)
                // If getInstance throws, stop is never reached and the exception propagates out of
                // this branch.
                trace.stop()
                springStreams
            }

            3 -> {
                EpgPortableViewModel(scope.get<LinkFetcher>(), scope.get<ErrorUiModelMapper>())
            }

            4 -> {
                // The database is resolved from the scope, but the repository only receives the
                // DAO it returns.
                NonLoggedInProgressRepository(scope.get<NonLoggedInProgressDatabase>().getProgressDao())
            }

            5 -> {
                LibraryKoinModule.provideLibraryDependency(scope, parameters)
            }

            else -> {
                // Every index from 6 upward, and any negative index, returns a new
                // ProfilesNavigationComposable.
                ProfilesNavigationComposable()
            }
        }
    }
}
