package app.mycontent.favorites

import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import no.renrolor.tv.library.mycontent.FavoriteApi
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteService
import no.renrolor.tv.library.mycontent.MyContentRadioApi
import org.koin.core.definition.Definition

/**
 * The APIs each use their own HTTP client, but all are built by createService with the pages base
 * URL, except MyContentWebApi, whose absolute paths resolve from the nrk.no host.
 */
internal val myContentModule: Definition<FavoriteApi> = {
    createService(get<HttpClientFactory>(), get<EnvironmentConfig>(), FavoriteApi::class.java)
}

internal val myContentRadioModule: Definition<MyContentRadioApi> = {
    createService(get<HttpClientFactory>(), get<EnvironmentConfig>(), MyContentRadioApi::class.java)
}

internal val myContentNrkNoModule: Definition<MyContentWebApi> = {
    createService(get<HttpClientFactory>(), get<EnvironmentConfig>(), MyContentWebApi::class.java, get<EnvironmentConfig>().nrkNoHost)
}

/**
 * FavoriteService is a Retrofit interface, so it is built by createService like the APIs above.
 */
internal val favoriteServiceModule: Definition<FavoriteService> = {
    createService(get<HttpClientFactory>(), get<EnvironmentConfig>(), FavoriteService::class.java)
}

internal val favoriteRepositoryModule: Definition<FavoriteRepository> = {
    FavoriteRepository(get(), get())
}
