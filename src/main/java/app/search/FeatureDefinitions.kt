/*
 * Builds one of six objects for Koin according to the integer variant: a dimension helper, the
 * deep-link view model, a Chromecast command, a preview image provider, a library-supplied feature
 * dependency, or an avatar service. Each branch pulls its collaborators from the passed scope with
 * scope.get. Every type requested must therefore have a definition reachable from that scope, or
 * resolution throws before the object is built. The variant is fixed at construction, so one
 * instance of this class acts as exactly one definition.
 */
package app.search

import analytics.snowplow.DeepLinkTracker
import torvazo.TorvaZoApi
import app.common.AppHelper
import app.di3.ResourceDimensions
import app.http.HttpClientFactory
import app.login4.LoginRepository
import app.player.viewmodel.PreviewImageProvider
import app.player2.NrkPlayer
import app.preferences2.FeatureFlagProvider
import app.ui.avatar.AvatarService
import kotlinx.coroutines.CoroutineScope
import deeplink.DeepLinkRepository
import deeplink.DeepLinkViewModel
import deeplink.DeeplinkParsers
import deeplink.SourceListener
import org.koin.core.scope.Scope as KoinScope
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.tv.library.chromecast.ChromecastCommand
import org.koin.core.parameter.ParametersHolder
import profilepicker.ProfilePickerController
import org.koin.core.qualifier.StringQualifier
import tv.listadapters.SectionDimensionHelper

// Koin definitions; [variant] selects which instance is created.
class FeatureDefinitions(val variant: Int) : Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scope: KoinScope, parametersHolder: ParametersHolder): Any {
        // Values 0 through 4 pick a named branch. Every other value, negative ones included, falls
        // to the else branch and builds AvatarService.
        when (variant) {
            0 -> {
                val resourceDimensions: ResourceDimensions = scope.get()
                return SectionDimensionHelper(resourceDimensions)
            }

            1 -> {
                val deepLinkRepository: DeepLinkRepository = scope.get()
                val parsers: DeeplinkParsers = scope.get()
                val sourceListener: SourceListener = scope.get()
                val deepLinkTracker: DeepLinkTracker = scope.get()
                val profilePickerController: ProfilePickerController = scope.get()
                // isTv is read once when the view model is created; it picks the TV slide-menu home.
                val enabled = scope.get<AppHelper>().isTv
                val loginRepository: LoginRepository = scope.get()
                // Arguments are passed by position, so this order must match DeepLinkViewModel's
                // constructor, with the AppHelper flag in the sixth slot.
                return DeepLinkViewModel(
                    deepLinkRepository,
                    parsers,
                    sourceListener,
                    deepLinkTracker,
                    profilePickerController,
                    enabled,
                    loginRepository
                )
            }

            2 -> {
                // The CoroutineScope is looked up under the "ChromecastScope" qualifier rather
                // than by type alone, so an unqualified or differently qualified CoroutineScope
                // definition will not satisfy it.
                val chromecastQualifier = StringQualifier("ChromecastScope")
                val coroutineScope: CoroutineScope = scope.get(chromecastQualifier)
                val preferenceStore: FeatureFlagProvider = scope.get()
                return ChromecastCommand(coroutineScope, preferenceStore)
            }

            3 -> {
                // This OkHttp client is built with the arguments false and true, so it is separate
                // from the clients that other definition classes build with the no-argument
                // createClient().
                val okHttpClient = scope.get<HttpClientFactory>().createClient(false, true).build()
                val nrkPlayer: NrkPlayer = scope.get()
                val preferenceStore: FeatureFlagProvider = scope.get()
                return PreviewImageProvider(okHttpClient, nrkPlayer, preferenceStore)
            }

            4 -> {
                // Hands both the scope and the caller's parameters to the library module, which
                // decides what to build. This is the only branch here that reads parametersHolder.
                return LibraryKoinModule.provideFeatureDependency(
                    scope,
                    parametersHolder
                )
            }

            else -> {
                // Uses the TorvaZoApi from the scope, which PlayerDefinitions builds in its
                // else branch against torvaZoHost.
                val torvaZoApi: TorvaZoApi = scope.get()
                return AvatarService(torvaZoApi)
            }
        }
    }
}
