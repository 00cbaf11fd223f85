package app.ui.compose

import androidx.compose.ui.Modifier
import app.list.listItemModifier

/**
 * Supplies the list item modifier for [substring] and [shuffle].
 */
class IndexedItemProvider(
    val substring: Int,
    val shuffle: Int,
) : () -> Modifier {

    /**
     * Builds the list item modifier from an empty Modifier for the two stored values.
     */
    override fun invoke(): Modifier {
        val homeScreen = Modifier
        val meters = listItemModifier(substring, shuffle, homeScreen)
        return meters
    }

}
