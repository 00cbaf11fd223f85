package app.listpref

import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal

import androidx.navigation.NavOptions

import androidx.compose.runtime.State

import core.NavigationItem

import designsystem.Colors

import navigator.Navigator

import no.renrolor.tv.core.common.navigation.model.NavigationTarget

import posters.NonPlayablePosterViewModel
import posters.PosterState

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
                navModel.navigationTarget()?.let {
                    (target as (NavigationTarget, NavOptions?) -> Unit).invoke(it, null)
                }
            }

            1 -> {
                val exception = p1 as Throwable
                // The poster job is cancelled after logging, and the state falls back to the
                // default poster so the section never stays in an error state.
                Logger.report(NonFatal("NonPlayablePosterViewModel: Error fetching data", "", exception))
                val component = (target as NonPlayablePosterViewModel)
                component.posterJob?.d(null)
                val posterState = PosterState.Default(component.posterRepository.defaultPoster())
                val sectionState = component.viewModelState
                sectionState.j(null, posterState)
            }

            2 -> {
                val navModel = p1 as NavigationItem
                // Navigation happens only when the item has a preview target.
                navModel.previewTarget()?.let { previewProgramId ->
                    (target as Navigator).invoke(previewProgramId)
                }
            }

            3 -> {
                val drawScope = p1 as w0.d_2
                // The mask 126 leaves every parameter except the colour at its default, so the
                // whole area is filled with the secondary background.
                drawScope.drawRect(((target as State<*>).value as Colors).secondaryBackgroundColor)
            }

            4 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                // The collection title becomes the semantics content for accessibility.
                semantics.contentDescription = (target as CollectionSection).collectionTitle
            }

            else -> {
                // Every kind not listed above falls through to this branch and sets the focus
                // properties target. The target must therefore be the expected type.
                val focusProperties = p1 as FocusProperties
                focusProperties.d(target as FocusRequester)
            }
        }
        return Unit
    }
}
