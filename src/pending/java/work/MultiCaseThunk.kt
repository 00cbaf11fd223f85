/*
 * Runs one of eleven small actions chosen by caseIndex. Each branch casts payload to the type it
 * expects, so the caller must pair the index with the right payload type or the cast throws.
 * Results differ by branch: Unit for side effects, Float for numeric state, a Boolean, a Modifier,
 * mapped screen data or Koin parameters. Cases 0 through 9 are explicit, and every other index
 * treats payload as an optional back-press owner.
 */
package work

import android.os.Build
import android.os.Parcelable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.common.NavigationModel
import app.compose4.PinchToZoomState
import app.navigation.legacy.SearchNavigationModelLegacy
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import app.search3.SearchFragment
import avatarpicker.NavigationArgs
import pelrato.BackPressOwner
import listeners.KoinScope
import mapping.ScreenDataMapper
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv
import org.koin.core.parameter.parametersOf
import runtime.ComposeLocalProvider
import runtime.IntCounter
import runtime.MutableState
import utils.ReferenceHandler

class MultiCaseThunk(
    val caseIndex: Int,
    val payload: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val x = payload

        return when (caseIndex) {
            0 ->
                (x as ClassReference).let { reference ->
                    ReferenceHandler.handle(reference)
                    Unit
                }
            // Any Number value is converted to Float; case 9 does the same for the pinch scale.
            1 -> ((x as ComposeLocalProvider<*>).value as Number).toFloat()
            2 -> (x as KoinScope).run {
                // Log the deletion of the scope
                koin.logger.debug("|- (-) Scope - id:'$id'")
                // Notify registered callbacks of deletion

                callbacks.forEach { callback ->
                    callback.onScopeClose()
                }
                // Callbacks run before the list is cleared and the scope is flagged closed.
                // Registry removal comes last, after the parameter stack is emptied and dropped.
                callbacks.clear()
                closed = true

                parameterStack?.get()?.clear()

                parameterStack = null
                koin.scopeRegistry.deleteScope(this)
                Unit
            }
            3 -> ScreenDataMapper.map((x as UserProfilesNavigationModelTv).screenData)
            4 -> {
                val capture = (x as IntCounter)
                capture.setCount(capture.getCount() + 1)
                Unit
            }
            5 -> (x as SearchFragment).let {
                val noArgumentsMessage =
                    "Missing NavigationModel argument for ${SearchFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"

                val arguments = it.arguments
                val navigationModel = if (arguments != null) {
                    // API 33 and above read the model through NavigationArgs. Older versions read
                    // the Parcelable under argument:navigationModel and keep it only if it is a
                    // SearchNavigationModelLegacy, so any other type becomes null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        NavigationArgs.getNavigationModel(arguments) as Parcelable?
                    } else {
                        arguments.getParcelable<Parcelable>("argument:navigationModel") as? SearchNavigationModelLegacy
                    } as NavigationModel?
                } else {
                    null
                }

                if (navigationModel == null) {
                    // Missing arguments or a missing model end here with IllegalStateException
                    // instead of passing on a null payload.
                    throw IllegalStateException(noArgumentsMessage)
                }
                // The model's payload becomes the single Koin parameter.
                parametersOf((navigationModel as SearchNavigationModelLegacy).payload)
            }

           6 -> x.let { Modifier.focusRequester(it as FocusRequester) }

           7 -> x.let {
               (it as MutableState<Any?>).setValue(null)
               Unit
           }
           8 ->
               (x as PlayerViewModel).run {
                   // True only while the UI state is Nothing and the player is not hidden.
                   this.uiState.state.value is PlayerUiState.Nothing
                       && !this.isHidden
               }
           9 ->
               ((x as PinchToZoomState).scale.value as Number).toFloat()
            else -> {
                // A null owner or a null dispatcher makes this a no-op that returns Unit.
                val owner = x as BackPressOwner?

                if (owner != null)
                {
                    val dispatcher = owner.onBackPressedDispatcher

                    if (dispatcher != null)
                        dispatcher.onBackPressed()
                }
                Unit
            }
        }
    }
}
