package app.di2

import android.content.res.Resources
import tv.epg.network.EpgRepositoryImpl
import selrilix.activity.SelrilixActivityHelper
import featureflags.FeatureFlagStore
import app.context.ContextHolder
import app.preferences2.FeatureFlagProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.dsl.bind
import app.livetv2.LiveProgramResolver
import no.renrolor.tv.core.common.navigation.model.UserProfilesScreenDataTv
import no.renrolor.tv.feature.pages.network.PagesApi
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.page.mapping.CategoryOverviewProvider
import app.page.mapping.MyContentSectionProvider
import app.page.mapping.CardsSectionProvider
import app.page.mapping.PageProvider
import app.page.mapping.PlugProvider
import app.page.mapping.QuestionnaireHolder
import app.page.mapping.SectionFactory
import feature.login.profile.UserProfilesViewModel
import questionnaire.QuestionnaireRepository

/**
 * Installs feature flag storage module into the application's dependency injection container.
 * 
 * This function registers a singleton [FeatureFlagStore] that provides access to feature flags.
 * 
 * Dependencies resolved from DI:
 * - [FirebaseRemoteConfig] - the remote flag values
 * - [SharedPreferences] - Android shared preferences for storing feature flag states
 *
 * The Android context is handed over wrapped in a [ContextHolder].
 */
internal fun Module.installFeatureFlagsMainModule() {
    // Registered as single, so one store and one ContextHolder exist. The context is set on the
    // holder after it is constructed.
    single {
        FeatureFlagStore(
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
            sharedPreferences = get(),
            contextHolder = androidContext().let { context ->
                ContextHolder().apply { this.context = context }
            }
        )
    } bind FeatureFlagProvider::class
}

internal fun Module.installPageModule() {
    // A factory: the page graph is rebuilt on every injection. The helper providers below are
    // created here rather than taken from DI, so they are never shared between PageProvider
    // instances.
    factory {
        val plugProvider = get<PlugProvider>()
        val api = get<PagesApi>()
        val liveProgramResolver = get<LiveProgramResolver>()
        // This reuses the same plugProvider instance that PageProvider receives.
        val sectionFactory = SectionFactory(plugProvider, liveProgramResolver)
        val categoryOverviewProvider = CategoryOverviewProvider(api)
        val myContentSectionProvider = MyContentSectionProvider(get(), get())
        val questionnaireHolder = QuestionnaireHolder(QuestionnaireRepository(get(), get(), get()))
        val cardsSectionProvider = CardsSectionProvider(get(), get())
        // The trailing get() calls are resolved by constructor parameter type, so their order
        // follows that constructor.
        PageProvider(
            api,
            plugProvider,
            sectionFactory,
            categoryOverviewProvider,
            myContentSectionProvider,
            questionnaireHolder,
            cardsSectionProvider,
            get(),
            get(),
            get(),
            get()
        )
    }
}

internal fun Module.installEpg() {
    single { EpgRepositoryImpl(get(), get(), get(), get(), get()) }
}

internal fun Module.installSelrilixDependenciesModule() {
    factory { SelrilixActivityHelper(get(), get()) }
}

internal fun Module.installUserProfilesModule() {

    // screenDataTv must be supplied as the injection parameter. profileId is read from resources
    // once, when the view model is created.
    viewModel { (screenDataTv: UserProfilesScreenDataTv) ->
        UserProfilesViewModel(
            loginRepository = get(),
            errorFlowProvider = get(),
            errorUiModelMapper = get(),
            profileId = get<Resources>().getString(R.string.loggcode_profilepicker_tv),
            userProfilesStorage = get(),
            screenData = screenDataTv,
            profilePickerRepository = get(),
            debugFlags = get(),
            userProfilesTracker = get(),
            previousProfilesContainer = get()
        )
    }
}
