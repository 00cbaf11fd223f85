/*
 * Builds one of six dependency objects, picked by the integer index fixed at construction, and
 * pulls each one's collaborators from the Koin scope it is invoked with. Indices 0 to 4 each map
 * to one fixed construction, and every other value, negatives included, falls through to the
 * profiles error flow provider. Nothing is cached here, so repeated invocations build new objects.
 */
package app.di5

import android.content.res.Resources
import androidx.room.Room
import app.error.ui.ConnectivityErrorHelper
import app.error.ui.ErrorHelper
import app.syteto.AvatarImageMapper
import app.login4.LoginRepository
import cast.ui.ChromecastViewModel
import feature.login.profile.UserProfilesErrorFlowProvider
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import no.renrolor.tv.library.series.data.local.NonLoggedInProgressDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The index never changes after construction, so one instance always yields the same kind of
 * object.
 */
class KoinFactoryDefinition(val factoryIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (factoryIndex) {
            0 -> {
                AvatarImageMapper(scope.get<Resources>())
            }
            1 -> {
                ConnectivityErrorHelper(scope.androidContext())
            }
            2 -> {
                ChromecastViewModel(
                    chromecastPlayer = scope.get<ChromecastPlayer>(),
                    resources = scope.get<Resources>()
                )
            }
            3 -> {
                // Room opens the database file named "non-logged-in-progress", and a new database
                // object is built each time this branch runs.
                Room.databaseBuilder(
                    scope.androidContext(),
                    NonLoggedInProgressDatabase::class.java,
                    "non-logged-in-progress"
                ).build()
            }
            4 -> {
                // This is the only branch that uses the caller's parameters, and it passes them on
                // unchanged.
                LibraryKoinModule.provideDefinition(scope, params)
            }
            else -> {
                // This is the catch-all for any index not matched above, such as 5 or -1.
                UserProfilesErrorFlowProvider(
                    loginRepository = scope.get<LoginRepository>(),
                    errorHelper = scope.get<ErrorHelper>()
                )
            }
        }
    }
}
