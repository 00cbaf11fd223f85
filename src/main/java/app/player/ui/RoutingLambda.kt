/*
 * Routes one Function1 call to one of five behaviours chosen by variant: redirecting focus,
 * attaching a video surface, registering Selrilix definitions in a Koin module, popping navigation
 * back to a route, and forwarding playback state as a trailer action. p1 and captured are untyped
 * and are cast inside each branch, so variant must be paired with a captured value of the matching
 * type when the object is built, or the call throws ClassCastException. Every branch returns Unit.
 */
package app.player.ui

import android.view.Surface
import app.di2.Definitions
import app.di2.EeaIntroDefinitions
import app.di2.ProfilePickerControllerDefinitions
import fargerikcolors.SelrilixColorsViewModel
import kotlinx.coroutines.CoroutineScope
import selrilix.SelrilixDefaultColorsLoader
import selrilix.SelrilixPreferences
import selrilix.SelrilixService
import toast.ToastStateFlows
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.library.selrilix.SelrilixApi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import pickerdi.ProfilePickerDefinitions
import trailer.TrailerAction
import app.trailer.PlaybackState
import video.VideoSurfaceState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import androidx.navigation.NavHostController

/**
 * variant selects the branch in invoke; captured is the one value that branch closes over, such as
 * a FocusRequester, a CoroutineScope or an action dispatcher.
 */
class RoutingLambda(
    @JvmField val variant: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val properties = p1 as FocusProperties
                val requester = captured as FocusRequester
                // Moving toward start or end sends focus to the captured requester, while up, down
                // and next are blocked with Cancel; directions not set here keep their defaults.
                properties.end = requester
                properties.start = requester
                val defaultRequester = FocusRequester.Cancel
                properties.up = defaultRequester
                properties.next = defaultRequester
                properties.down = defaultRequester
                Unit
            }
            1 -> {
                // Hands the new Surface to the captured state's player so that video renders into
                // it.
                p1 as Surface
                (captured as VideoSurfaceState).player.setVideoSurface(p1)
                Unit
            }
            2 -> {
                val module = p1 as Module
                // Every definition below sits under the root scope qualifier with no qualifier of
                // its own, so each is looked up by its type alone.
                val rootScope = named("_root_")
                // Single definitions are created once and then reused; the two Factory definitions
                // that follow build a new loader and a new view model on each lookup.
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, SelrilixPreferences::class, null, ProfilePickerDefinitions(5), Kind.Singleton)))
                module.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootScope, SelrilixApi::class, null, ProfilePickerControllerDefinitions(3), Kind.Singleton)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SelrilixDefaultColorsLoader::class, null, EeaIntroDefinitions(2), Kind.Factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootScope, SelrilixColorsViewModel::class, null, Definitions(3), Kind.Factory)))
                val scope = captured as CoroutineScope
                // captured must be the application CoroutineScope, and it is cast only after the
                // first four definitions are indexed.
                val serviceFactory = SingleInstanceFactory(BeanDefinition(rootScope, SelrilixService::class, null, DispatchBiFunction(1, scope), Kind.Singleton))
                module.indexPrimaryType(serviceFactory)
                // Also bind the service under its dependencies type.
                val definition = serviceFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + ToastStateFlows::class
                // This mirrors Koin's bind. Adding ToastStateFlows to secondaryTypes alone
                // would not make it resolvable; this mapping indexes the same factory under that
                // type, with the definition's qualifier and scope. Both types then return one
                // SelrilixService singleton.
                module.mappings[indexKey(ToastStateFlows::class, definition.qualifier, definition.scopeQualifier)] = serviceFactory
                Unit
            }
            3 -> {
                val navigationModel = p1 as NavigationModelTv
                val navController: NavController = captured as NavHostController
                // Pops back to the entry for this route and keeps it on the stack (inclusive is
                // false) without saving the popped state; the returned Boolean is dropped.
                navController.popBackStack(navigationModel, false, false)
                Unit
            }
            else -> {
                // Any variant other than 0 to 3 lands here: the PlaybackState is wrapped in
                // TrailerAction.StateChanged and passed to the captured dispatcher.
                val newState = p1 as PlaybackState
                (captured as (Any?) -> Any?).invoke(TrailerAction.StateChanged(newState))
                Unit
            }
        }
    }
}
