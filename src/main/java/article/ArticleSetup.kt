package article

import Mc.BrokenUrls
import app.login4.LoginRepository
import app.preferences.SettingsViewModel
import app.tordadex.BrokenProxyApi
import com.squareup.moshi.Moshi
import debugmenu.DebugMenuItemsFactory
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Koin definition bodies for ModuleDefinitions. p1 is the Koin Scope. Arity 1 builds the TV
 * settings view model, any other arity (ModuleDefinitions uses 2) the BrokenProxyApi.
 */
class ArticleSetup(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        when (this.arity)
        {
            1 ->
            {
                val receiver: Scope = p1 as Scope
                return SettingsViewModel(receiver.get(DebugMenuItemsFactory::class, null, null), receiver.get(LoginRepository::class, null, null))
            }

            else ->
            {
                val receiver: Scope = p1 as Scope
                val moshi: Moshi = receiver.get(Moshi::class, null, null)
                val builder: Retrofit.Builder = Retrofit.Builder()
                // The proxy config endpoints hang off the broken config url.
                builder.baseUrl(BrokenUrls.brokenUrl)
                // Retrofit's own plain client: HttpClientFactory itself needs the proxy settings
                // that this api fetches.
                builder.addConverterFactory(MoshiConverterFactory.create(moshi))
                return builder.build().create(BrokenProxyApi::class.java)
            }
        }
    }

}
