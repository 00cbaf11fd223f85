/*
 * Runs one deferred action chosen by caseLabel, casting its two stored parameters to the types
 * that case expects. Every case returns Unit except case 2, which returns a click Modifier.
 */
package app.navigation

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import categories.CategoryRow
import tv.listadapters.CategoryButtonAdapter
import channels.ChannelList
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import app.player.viewmodel.PlayerUiState
import app.program.tv.ProgramViewModel

// Shared callback for several unrelated call sites; caseLabel selects the behaviour.
class DeferredActionLambda(private val caseLabel: Int, private val param1: Any, private val param2: Any) :
    () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (caseLabel) {
            // Cases 0 and 1 read ids from the navigation model and pass them to the view model;
            // their results are discarded.
            0 -> (param1 as EditProfileViewModel).selectProfile(((param2) as EditProfileNavigationModelTv).profileId)
            1 -> (param1 as ProgramViewModel).loadProgramPage(((param2) as ProgramNavigationModel).programId,
                ((param2) as ProgramNavigationModel).seekTime)
            2 -> {
                val entry = param1 as ChannelList.Entry
                val onClick = param2 as (ChannelList.Entry) -> Unit
                // The clickable has no indication and no interaction source, and each click passes
                // the stored entry to onClick.
                return Modifier.clickable(interactionSource = null, indication = null) { onClick(entry) }
            }
            3 -> {
                val listener = (param1 as CategoryButtonAdapter).onClickListener
                // A null button throws at the !! below instead of reaching the listener.
                val button = (param2) as CategoryRow.Button?
                listener(button!!)
            }
            else -> (param1 as (PlayerUiState) -> Unit).invoke(PlayerUiState.Overlay.Credits.Stage2(plays = ((param2) as ImmutableList<*>)))
        }
        return Unit
    }
}
