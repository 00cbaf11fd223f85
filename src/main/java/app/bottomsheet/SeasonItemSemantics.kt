/*
 * Builds the accessibility semantics for one season row, passed to clearAndSetSemantics so the row
 * is announced as a single node with its resolved title, a role, its selected flag and its
 * position in a one-column collection.
 */
package app.bottomsheet

import android.content.Context
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.series2.SeasonNode

class SeasonItemSemantics(
    private val season: SeasonNode.Season,
    private val context: Context,
    private val index: Int,
    private val onSeasonSelected: (SeasonNode.Season) -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        clearAndSetSemantics: SemanticsPropertyReceiver,
    ) {
        with(clearAndSetSemantics) {
            contentDescription = season.title.resolve(
                context = context,
            )

            // Seasons with children are exposed as buttons and get a click action; seasons without
            // children are exposed as tabs with no click action set here.
            role = if (season.hasChildren) Role.Button else Role.Tab

            if (season.hasChildren) {
                onClick(
                    action = SeasonSelectActionTrue(
                        season = season,
                        onSeasonSelected = onSeasonSelected,
                    ),
                )
            }

            selected = season.isSelected

            // The row index is the item's position in the list, which pairs with the
            // CollectionInfo rowCount the picker sets on the LazyColumn.
            val collectionInfo = CollectionItemInfo(
                rowIndex = index,
                rowSpan = 1,
                columnIndex = 0,
                columnSpan = 1,
            )

            collectionItemInfo = collectionInfo
        }
    }
}
