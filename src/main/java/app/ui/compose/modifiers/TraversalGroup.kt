package app.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

/**
 * Makes this element a traversal group for screen readers, read at [index] among its siblings, with
 * the further semantics of [properties].
 */
fun Modifier.traversalGroup(index: Int, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    semantics {
        isTraversalGroup = true
        traversalIndex = index.toFloat()
        properties()
    }
