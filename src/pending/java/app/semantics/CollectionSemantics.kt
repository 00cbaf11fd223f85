/*
 * Fills in Android accessibility collection details from Compose semantics. A node with explicit
 * CollectionInfo reports those counts as they are. A selectable group without that info is
 * described as one row or one column of its selectable descendants, with the direction chosen by
 * comparing how far apart their centers lie along x and along y. Each selectable item in such a
 * group gets an index equal to the number of selectable siblings placed before it, on the column
 * axis for a row and on the row axis for a column. Every collection reported here is marked
 * non-hierarchical with no selection mode.
 */
@file:JvmName("CollectionSemantics")

package app.semantics

import accessibility.NodeInfo
import android.view.accessibility.AccessibilityNodeInfo
import geometry.Offset
import semantics.SemanticsNode
import semantics.SemanticsProperties
import semantics.getOrNull
import kotlin.math.abs

/**
 * @return Whether the nodes are spread out more horizontally than vertically, measured by the
 * summed distances between the bound centers of neighbouring nodes. Fewer than two nodes count as
 * horizontal.
 */
fun areRowsOrdered(nodes: ArrayList<SemanticsNode>): Boolean {
    if (nodes.size < 2) return true
    val scrollAxisRange = nodes.zipWithNext { a, b ->
        // A packed offset keeps x in the high and y in the low 32 bits.
        val xDistance = abs(
            Float.fromBits((a.bounds.center.packedValue shr 32).toInt()) -
                Float.fromBits((b.bounds.center.packedValue shr 32).toInt()),
        )
        val yDistance = abs(
            Float.fromBits((a.bounds.center.packedValue and 0xffffffffL).toInt()) -
                Float.fromBits((b.bounds.center.packedValue and 0xffffffffL).toInt()),
        )
        // Each neighbouring pair becomes an Offset holding the absolute x and y gaps, packed the
        // same way, so the gaps of all pairs can be summed as offsets.
        Offset((xDistance.toRawBits().toLong() shl 32) or (yDistance.toRawBits().toLong() and 0xffffffffL))
    }
    val total = if (scrollAxisRange.size == 1) {
        scrollAxisRange.first()
    } else {
        scrollAxisRange.reduce { acc, delta -> acc.plus(delta) }
    }
    val xTotal = Float.fromBits((total.packedValue shr 32).toInt())
    // For example, centers at (0,0), (100,10) and (200,0) give gaps (100,10) twice, so the totals
    // are x 200 and y 20, and 20 < 200 means horizontal. Equal totals, including centers that all
    // coincide, count as vertical.
    return Float.fromBits((total.packedValue and 0xffffffffL).toInt()) < xTotal
}

/**
 * True when the node either declares its collection outright or is a selectable group whose shape
 * can be worked out from its descendants.
 */
fun hasCollectionSemantics(node: SemanticsNode): Boolean =
    node.config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        node.config.getOrNull(SemanticsProperties.SelectableGroup) != null

fun applyCollectionInfo(info: NodeInfo, semanticsNode: SemanticsNode) {
    // Explicit collection info wins, and the return leaves the whole function, so nothing is
    // inferred from the descendants.
    semanticsNode.config.getOrNull(SemanticsProperties.CollectionInfo)?.let { collectionInfo ->
        info.platformInfo.setCollectionInfo(
            AccessibilityNodeInfo.CollectionInfo.obtain(
                collectionInfo.rowCount,
                collectionInfo.columnCount,
                false,
                AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE,
            ),
        )
        return
    }

    val selectableDescendants = ArrayList<SemanticsNode>()
    if (semanticsNode.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        // A descendant counts as an item when it carries a Selected property at all, whether its
        // value is true or false.
        SemanticsNode.children(4, semanticsNode).forEach { descendant ->
            if (descendant.config.properties.contains(SemanticsProperties.Selected)) {
                selectableDescendants.add(descendant)
            }
        }
    }

    // A selectable group with no such descendants gets no collection info. Three items side by
    // side give 1 row by 3 columns, and three stacked items give 3 rows by 1 column.
    if (selectableDescendants.isNotEmpty()) {
        val hOrdered = areRowsOrdered(selectableDescendants)
        info.platformInfo.setCollectionInfo(
            AccessibilityNodeInfo.CollectionInfo.obtain(
                if (hOrdered) 1 else selectableDescendants.size,
                if (hOrdered) selectableDescendants.size else 1,
                false,
                AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE,
            ),
        )
    }
}

fun applySelectionInfo(info: NodeInfo, semanticsNode: SemanticsNode) {
    // Explicit item info is set first, with the selected state defaulting to false. When the
    // parent is a selectable group, computed item info is set again below.
    semanticsNode.config.getOrNull(SemanticsProperties.CollectionItemInfo)?.let { rangeInfo ->
        info.setCollectionItemInfo(
            NodeInfo.CollectionItemInfo.obtain(
                semanticsNode
                    .config
                    .getOrElse(SemanticsProperties.Selected) { false },
                rangeInfo.rowIndex,
                rangeInfo.rowSpan,
                rangeInfo.columnIndex,
                rangeInfo.columnSpan,
            ),
        )
    }

    semanticsNode.parent?.let { parent ->
        if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
            val collectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
            // The position is computed when the parent has no explicit collection info, or has
            // info whose row and column counts are both zero or more.
            if (collectionInfo == null || collectionInfo.rowCount >= 0 && collectionInfo.columnCount >= 0) {
                if (semanticsNode.config.properties.contains(SemanticsProperties.Selected)) {
                    // Items of a horizontally laid out collection are indexed by column, others by row.
                    val nodesInCollection = ArrayList<SemanticsNode>()
                    var nodesBefore = 0
                    SemanticsNode.children(4, parent).forEach { descendant ->
                        if (descendant.config.properties.contains(SemanticsProperties.Selected)) {
                            nodesInCollection.add(descendant)
                            // The position follows place order, not child list order. The node
                            // itself is in the list but is not counted, because its place order is
                            // not less than its own.
                            if (descendant.layoutNode.placeOrder < semanticsNode.layoutNode.placeOrder) {
                                nodesBefore++
                            }
                        }
                    }

                    if (nodesInCollection.isNotEmpty()) {
                        val hOrdered = areRowsOrdered(nodesInCollection)
                        info.setCollectionItemInfo(
                            NodeInfo.CollectionItemInfo.obtain(
                                semanticsNode.config.getOrElse(SemanticsProperties.Selected) { false },
                                if (!hOrdered) nodesBefore else 0,
                                1,
                                if (hOrdered) nodesBefore else 0,
                                1,
                            ),
                        )
                    }
                }
            }
        }
    }
}
