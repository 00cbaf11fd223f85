/*
 * Adapts the list to an index-taking composable that looks up each item and hands it to
 * itemContent.
 */
package app.plugs

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

fun ImmutableList<Any>.IndexedItemRenderer(itemContent: @Composable (Any) -> Unit): @Composable (Int) -> Unit =
    { index ->
        itemContent(get(index))
    }
