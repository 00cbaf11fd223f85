/*
 * Packs six small callbacks into one Function1, with kind picking which one runs against the
 * captured target: navigate from a navigation item, fall back after a playability error, navigate
 * on TV, paint a background, set a content description, or set the upward focus target. The
 * argument and the target are cast to the types the chosen kind expects, so a mismatched pair
 * throws ClassCastException.
 */
package app.listpref

import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal

import androidx.navigation.NavOptions

import androidx.compose.runtime.State

import app.common.NavigationModel as NavigationItem

import app.theme.SelrilixComposeColors

import app.navigation.tv.MainScreenNavigate as Navigator

import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable as NavigationTarget

import playability.PlayabilityOverlayViewModel
import playability.PlayabilityState

import sections.CollectionSection
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// kind selects which of the callbacks this instance performs on its target
class DispatchLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val navModel = p1 as NavigationItem
                // Nothing happens when the item yields no navigation model; otherwise the target
                // receives that model with null NavOptions.
                navModel.createNavigationModel()?.let {
                    (target as (NavigationTarget, NavOptions?) -> Unit).invoke(it, null)
                }
            }

            1 -> {
                val exception = p1 as Throwable
                // The delayed loading job is cancelled after logging, and the state falls back to
                // the fallback poster so the overlay never stays in an error state.
                Logger.report(NonFatal("NonPlayablePosterViewModel: Error fetching data", "", exception))
                val component = (target as PlayabilityOverlayViewModel)
                component.playabilityJob?.cancel()
                // The fallback model comes from the view model's own mapper, so no fetched data is
                // needed to leave the overlay in a usable state.
                val posterState = PlayabilityState.NonPlayable(component.mapper.createFallbackModel())
                val sectionState = component.playabilityState
                sectionState.value = posterState
            }

            2 -> {
                val navModel = p1 as NavigationItem
                navModel.createTvNavigationModel()?.let { previewProgramId ->
                    (target as Navigator).invoke(previewProgramId)
                }
            }

            3 -> {
                val drawScope = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                // The State is read inside the draw call, so each draw uses the current colors,
                // and drawRect with only a color fills the whole draw area.
                drawScope.drawRect(((target as State<*>).value as SelrilixComposeColors).mediumLight5)
            }

            4 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                semantics.contentDescription = (target as CollectionSection).collectionTitle
            }

            else -> {
                val focusProperties = p1 as FocusProperties
                // Any kind other than 0 to 4 lands here, so an unknown kind still casts its
                // argument to FocusProperties and its target to FocusRequester.
                focusProperties.up = target as FocusRequester
            }
        }
        return Unit
    }
}
