// Stand-in for the sign-in library's Koin module: registers the library's classes (login service, repositories, storages, login-host APIs) and builds each of its definitions.
package no.renrolor.innlogging.library.infrastructure

import android.accounts.AccountManager
import android.content.Context
import android.net.nsd.NsdManager
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.androidservice.ui.WebViewCallbackHelper
import no.renrolor.innlogging.core.secret.NonceGeneratorImpl
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.AccountManagerWrapper
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.MigrationHelper
import no.renrolor.innlogging.library.consent.ConsentApi
import no.renrolor.innlogging.library.consent.ConsentHandler
import no.renrolor.innlogging.library.deeplink.DeepLinkApi
import no.renrolor.innlogging.library.deeplink.DeepLinkHandler
import no.renrolor.innlogging.library.logincolor.LoginColorApi
import no.renrolor.innlogging.library.logincolor.LoginColorProvider
import no.renrolor.innlogging.library.magic.MagicAndQrLoginFlowProvider
import no.renrolor.innlogging.library.magic.MagicApi
import no.renrolor.innlogging.library.magic.MagicDiscoveryListener
import no.renrolor.innlogging.library.magic.MagicLoginHandler
import no.renrolor.innlogging.library.magic.MagicParser
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.repository.login.DeviceCodeLoginHandler
import no.renrolor.innlogging.library.repository.login.DeviceCodeLoginServiceApi
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.repository.login.LoginServiceApi
import no.renrolor.innlogging.library.repository.profile.ProfileRepository
import no.renrolor.innlogging.library.repository.profile.ProfilesApi
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.AccountManagerStorageImpl
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.CurrentIdentityStorageImpl
import no.renrolor.innlogging.library.storage.MigrationStorage
import no.renrolor.innlogging.library.storage.MigrationStorageImpl
import no.renrolor.innlogging.library.storage.OffgridStorage
import no.renrolor.innlogging.library.storage.OffgridStorageImpl
import no.renrolor.innlogging.library.storage.SecureStorageInitializer
import no.renrolor.innlogging.library.storage.TimestampStorage
import no.renrolor.innlogging.library.storage.TimestampStorageImpl
import no.renrolor.innlogging.library.storage.identities.IdentitiesSerializer
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoOffgridStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoSerializer
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorageImpl
import no.renrolor.innlogging.library.verify.ChromecastInviteCodeApi
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.adapters.AgeLimitAdapter
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The library's Koin module and its definitions. Each definition member builds one library type
 * (which type each name built in the library is not known; one type is assigned per name).
 */
internal object LibraryKoinModule {

    val module: Module = module {
        single { provideLibraryService(this, it) }
        single { provideLoginComponent(this, it) }
        single { resolveDefinition(this, it) }
        single { provideDependency(this, it) }
        single { resolveBinding(this, it) }
        single { createInstance(this, it) }
        single { createComponent(this, it) }
        single { provideDefinition(this, it) }
        single { provideSearchDependency(this, it) }
        single { provideServiceDependency(this, it) }
        single { providePlayerDependency(this, it) }
        single { provideFeatureDependency(this, it) }
        single { resolveInstance(this, it) }
        single { createFactoryDefinition(this, it) }
        single { createApiDefinition(this, it) }
        single { createCoreDefinition(this, it) }
        single { provideLibraryInstance(this, it) }
        single { provideLibraryComponent(this, it) }
        single { provideLibraryDependency(this, it) }
        single<AuthTokenProvider> {
            AuthTokenProviderImpl(get(), get(), get<LoginRepository>().allUserUpdatesFlow)
        }
        single<OffgridStorage> { OffgridStorageImpl(androidContext()) }
        single<UserInfoStorage> { UserInfoStorageImpl(androidContext(), clientId()) }
        single { UserInfoOffgridStorage(androidContext(), clientId(), UserInfoSerializer(loginMoshi)) }
        single { IdentitiesStorage(androidContext(), IdentitiesSerializer(loginMoshi)) }
        single<MigrationStorage> { MigrationStorageImpl(androidContext()) }
        single { LoginColorProvider(loginHostApi<LoginColorApi>()) }
        single<DeviceCodeLoginServiceApi> { loginHostApi() }
        single<ChromecastInviteCodeApi> { loginHostApi() }
        single<MagicApi> { loginHostApi() }
        single<DeepLinkApi> { loginHostApi() }
        // The consent API of the login host (the TV consent screen): the signed-in device's session cookie identifies the user.
        single<ConsentApi> { loginHostApi() }
        single { ConsentHandler(get(), get(), get()) }
    }

    // The library's Moshi: the id token arrives as an encoded JWT (IDTokenJsonAdapter), age limits as
    // their codes (AgeLimitAdapter), the user info's birth date as an RFC 3339 date.
    private val loginMoshi: Moshi = Moshi.Builder()
        .add(Tokens.IdTokenWrapper::class.java, IDTokenJsonAdapter())
        .add(AgeLimitAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    // Every login-host API uses one client: the library's cookie jar and the configured user agent.
    private inline fun <reified T> Scope.loginHostApi(): T {
        val loginConfiguration = get<NrkConfig>().loginConfiguration
        val client = OkHttpClient.Builder()
            .cookieJar(LoginCookieJar)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("User-Agent", loginConfiguration.userAgent.userAgentAsString)
                        .build()
                )
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(loginConfiguration.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(loginMoshi))
            .client(client)
            .build()
            .create(T::class.java)
    }

    private fun Scope.clientId(): String = get<NrkConfig>().clientIdAndSecret.clientId

    fun provideLibraryService(scope: Scope, parameters: ParametersHolder): LoginService =
        LoginService(scope.androidContext(), scope.get())

    fun provideLoginComponent(scope: Scope, parameters: ParametersHolder): LoginRepository =
        LoginRepository(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        )

    fun resolveDefinition(scope: Scope, parameters: ParametersHolder): AccountHandler =
        AccountHandler(scope.get(), scope.get())

    fun provideDependency(scope: Scope, parameters: ParametersHolder): AccountManagerStorage {
        val context = scope.androidContext()
        return AccountManagerStorageImpl(
            AccountManager.get(context),
            SecureStorageInitializer().getLazySecurePrefs(context),
            scope.get(),
            "no.renrolor",
        )
    }

    fun resolveBinding(scope: Scope, parameters: ParametersHolder): LoginServiceApi =
        scope.loginHostApi()

    fun createInstance(scope: Scope, parameters: ParametersHolder): LoginUriHandler =
        LoginUriHandler(scope.get(), scope.get())

    fun createComponent(scope: Scope, parameters: ParametersHolder): AccountManagerWrapper =
        AccountManagerWrapper(
            AccountManager.get(scope.androidContext()),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        )

    fun provideDefinition(scope: Scope, parameters: ParametersHolder): TimestampStorage =
        TimestampStorageImpl(scope.androidContext())

    fun provideSearchDependency(scope: Scope, parameters: ParametersHolder): DeepLinkHandler =
        DeepLinkHandler(scope.get())

    fun provideServiceDependency(scope: Scope, parameters: ParametersHolder): DeviceCodeLoginHandler =
        DeviceCodeLoginHandler(
            scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(),
        )

    fun providePlayerDependency(scope: Scope, parameters: ParametersHolder): MagicLoginHandler {
        val nsdManager = scope.androidContext().getSystemService(Context.NSD_SERVICE) as NsdManager
        val flowProvider = scope.get<MagicAndQrLoginFlowProvider>()
        return MagicLoginHandler(
            nsdManager,
            MagicDiscoveryListener(nsdManager, flowProvider),
            scope.get(),
            MagicParser(scope.get()),
            flowProvider,
            scope.get(),
        )
    }

    fun provideFeatureDependency(scope: Scope, parameters: ParametersHolder): ProfileRepository =
        ProfileRepository(scope.get(), scope.get(), scope.get())

    fun resolveInstance(scope: Scope, parameters: ParametersHolder): WebViewCallbackHelper =
        WebViewCallbackHelper(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())

    fun createFactoryDefinition(scope: Scope, parameters: ParametersHolder): MagicAndQrLoginFlowProvider =
        MagicAndQrLoginFlowProvider()

    fun createApiDefinition(scope: Scope, parameters: ParametersHolder): ProfilesApi =
        scope.loginHostApi()

    fun createCoreDefinition(scope: Scope, parameters: ParametersHolder): CurrentIdentityStorage =
        CurrentIdentityStorageImpl(scope.androidContext(), scope.clientId())

    fun provideLibraryInstance(scope: Scope, parameters: ParametersHolder): NonceProvider =
        NonceProvider(NonceGeneratorImpl())

    fun provideLibraryComponent(scope: Scope, parameters: ParametersHolder): CodeVerifierProvider =
        CodeVerifierProvider()

    fun provideLibraryDependency(scope: Scope, parameters: ParametersHolder): MigrationHelper =
        MigrationHelper(scope.get(), scope.get(), scope.get())
}
