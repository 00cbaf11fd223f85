/*
 * Builds the kids variant of the content data source, an image selector, a subtitle-choice DAO, or
 * library components for a Koin scope, depending on caseIndex. Dependencies are resolved from the
 * scope at call time. Indices 0 to 3 each have their own branch, and every other value returns
 * ActivityRegistry.
 */
package mycontent2

import org.koin.android.ext.koin.androidContext
import app.common.ActivityRegistry
import app.common.ImageSelector
import app.mycontent.favorites.MyContentWebApi
import org.koin.core.scope.Scope as KoinScope
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.library.mycontent.FavoriteApi
import no.renrolor.tv.library.mycontent.MyContentDataSource
import no.renrolor.tv.library.mycontent.MyContentRadioApi
import no.renrolor.tv.library.player.subtitles.database.SubtitleChoiceDatabase
import org.koin.core.parameter.ParametersHolder
import androidx.room.Room
import subtitlemigrations.SubtitleMigrations

class SubtitleDefinitions(val caseIndex: Int) : Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> {
                // Same type as RepositoryDefinitions index 0, but with isKids set to true.
                MyContentDataSource(scope.get<FavoriteApi>(), scope.get<MyContentRadioApi>(),
                    scope.get<MyContentWebApi>(), isKids = true)
            }

            1 -> {
                ImageSelector(scope.androidContext())
            }

            2 -> {
                // Every run of this branch creates a new Room database object for the file named
                // SubtitleChoiceDatabase and hands back only its DAO.
                val builder = Room.databaseBuilder(scope.androidContext(),
                    SubtitleChoiceDatabase::class.java, "SubtitleChoiceDatabase")
                // Both migrations are added before build; Room throws when it opens an older file
                // and finds no migration path to the current version.
                builder.addMigrations(SubtitleMigrations.first, SubtitleMigrations.second)
                builder.build().subtitleChoiceDao()
            }

            3 -> {
                // Only this branch uses the caller's parameters.
                LibraryKoinModule.provideLibraryComponent(scope, parameters)
            }

            else -> {
                // Returns ActivityRegistry as it is, not a new instance.
                ActivityRegistry
            }
        }
    }
}
