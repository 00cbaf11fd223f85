/*
 * Builds accessibility semantics for a favourite toggle: it marks the node as a button and picks
 * its description from the favourite flag.
 */
package lansator.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.series.unavailable.UnavailableSeriesData

class ContentDescriptionSemantics(
    val favouriteContentDescription: String,
    val crashLogReportingTasks: UnavailableSeriesData,
    private val isFavourite: MutableState<Boolean>
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The flag is read at each invocation, so the spoken description follows the current
        // favourite state.
        receiver.contentDescription =
            if (isFavourite.value) favouriteContentDescription else crashLogReportingTasks.displayActionDeleteFavourite
        receiver.role = Role.Button
    }

}
