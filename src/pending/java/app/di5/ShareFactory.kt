/*
 * Builds one object per Koin definition, selected by kind, and resolves each dependency from the
 * scope passed to invoke. Kinds 0 and 1 assemble a page repository and a controller view model
 * from scope lookups. Kind 2 configures a Media3 track selector from a stored sound preference.
 * Kind 3 builds a Retrofit SeriesApi backed by Moshi, and kind 4 delegates to
 * LibraryKoinModule.createComponent. Apart from kind, no state is kept.
 */
package app.di5

import android.content.res.Resources
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import adapters.content.GoneAwareCallAdapterFactory
import app.chromecast.controller.ChromecastControllerViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.http.HttpClientFactory
import icons.ExternalIconAdapter
import logging.Logger
import app.qrcode.LoginStrings
import mapping.PageRepository
import app.page.mapping.PlugProvider
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.core.network.adapters.DurationAdapter
import no.renrolor.tv.core.network.adapters.OffsetDateTimeAdapter
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import no.renrolor.tv.library.mycontent.MyContentDataSource
import no.renrolor.tv.library.mycontent.MyContentRepository
import no.renrolor.tv.library.series.data.network.model.common.CommonAdapterFactory
import no.renrolor.tv.library.series.data.network.model.program.ExternalIcon
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player.PlayerRepository
import preferences.PreferencesProvider
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import series.SeriesApi
import settings.UrlSettings
import time.TimeFormatter

class ShareFactory(
    private val kind: Int,
) : (Scope, ParametersHolder) -> Any? {

    @Suppress("DEPRECATION")
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        return when (kind) {
            0 -> {
                val plugProvider = scope.get<PlugProvider>()
                val myContentDataSource = scope.get<MyContentDataSource>()
                // A new MyContentRepository is created on each call, wrapping the data source
                // taken from the scope.
                val myContentRepository = MyContentRepository(myContentDataSource)
                val timeFormatter = scope.get<TimeFormatter>()
                PageRepository(plugProvider, myContentRepository, timeFormatter)
            }
            1 -> {
                val player = scope.get<ChromecastPlayer>()
                val playerRepository = scope.get<PlayerRepository>()
                // The resources come from the Android context registered with Koin;
                // androidContext() throws if no Android context was set up.
                val resources = scope.androidContext().resources
                ChromecastControllerViewModel(player, playerRepository, resources)
            }
            2 -> {
                val context = scope.androidContext()
                val preferenceContext = scope.androidContext()
                val parametersBuilder = DefaultTrackSelector.Parameters.Builder()
                // The key for the sound setting is read from a string resource by id, not written
                // inline.
                val soundSettingKey = preferenceContext.getString(2131886143)
                // Limit audio output to two channels when the sound setting is "Stereo".
                if (PreferencesProvider.getInstance(preferenceContext).getString(soundSettingKey, "") == "Stereo") {
                    Logger.log("Max audio channel count: 2 (max stereo)")
                    parametersBuilder.setMaxAudioChannelCount(2)
                    // With false, a track above the two-channel limit is not chosen as a fallback,
                    // even when no track meets the limit.
                    parametersBuilder.setExceedAudioConstraintsIfNecessary(false)
                }
                // Any stored value other than exactly "Stereo", including the empty default when
                // nothing is stored, leaves the builder's default channel limits in place.
                val trackSelectorParameters = parametersBuilder.build()
                // The adaptive factory lets the selector switch among tracks of a group during
                // playback, within the parameters above.
                val trackSelectionFactory = AdaptiveTrackSelection.Factory()
                DefaultTrackSelector(context, trackSelectorParameters, trackSelectionFactory)
            }
            3 -> {
                val retrofitBuilder = scope.get<HttpClientFactory>()
                val urlSettings = scope.get<UrlSettings>()
                // Moshi tries adapters in the order they were added, so the date, duration, common
                // and ExternalIcon adapters are consulted before the reflective
                // KotlinJsonAdapterFactory, which addLast puts at the end.
                val moshi = Moshi.Builder()
                    .add(OffsetDateTimeAdapter())
                    .add(DurationAdapter())
                    .add(CommonAdapterFactory)
                    .add(ExternalIcon::class.java, ExternalIconAdapter)
                    .addLast(KotlinJsonAdapterFactory())
                    .build()
                // Unlike NetworkModule kind 1, this client comes from createClientBuilder() and
                // gets no extra interceptors.
                val okHttpClient = retrofitBuilder.createClientBuilder().build()
                // Retrofit rejects a base URL whose path does not end in a slash, so
                // UrlSettings.baseUrl must end with one.
                Retrofit.Builder()
                    .baseUrl(urlSettings.baseUrl)
                    .addCallAdapterFactory(GoneAwareCallAdapterFactory())
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .client(okHttpClient)
                    .build()
                    .create(SeriesApi::class.java)
            }
            // The scope and parameters are passed unchanged to createComponent, whereas
            // NetworkModule kind 2 calls createInstance.
            4 -> LibraryKoinModule.createComponent(scope, parameters)
            else -> {
                val resources = scope.get<Resources>()
                LoginStrings(resources)
            }
        }
    }
}
