/*
 * Registers the favorite-related Koin definitions, with the four service interfaces as singletons
 * and the repository as a factory.
 */
package app.mycontent.favorites

import no.renrolor.tv.library.mycontent.FavoriteApi
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteService
import no.renrolor.tv.library.mycontent.MyContentRadioApi
import org.koin.dsl.module

val MyContentModule = module {
    single<FavoriteApi>(definition = myContentModule)
    single<MyContentRadioApi>(definition = myContentRadioModule)
    single<MyContentWebApi>(definition = myContentNrkNoModule)
    single<FavoriteService>(definition = favoriteServiceModule)
    // As a factory, a new FavoriteRepository is built on each injection.
    factory<FavoriteRepository>(definition = favoriteRepositoryModule)
}
