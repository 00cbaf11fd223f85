/*
 * Composes one indexed list entry: it reads the item at the index, adds outer space at the ends,
 * and renders ListingItemRow. Its click callback is a ListingItemClick over the index, scroll
 * target and selected state. The callback is held in composition memory and rebuilt only when one
 * of those three changes.
 */
package app.listing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class ListingItemContent(
    val items: Cb.c_2<ListingItem>,
    val allItems: Cb.c_2<*>,
    val onItemAction: (Any?) -> Unit,
    val scrollTarget: z.K_2.a_2,
    val selectedState: MutableState<*>,
    val onItemStateChange: (Any?) -> Unit
) : (I.f_2, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: I.f_2, index: Int, composer: Composer, changed: Int) {
        // Flag pairs per argument: scope uses 4 for changed and 2 for unchanged, index uses 32 and
        // 16. Each pair is filled only when the caller left it empty.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is 0x92, so skipping needs the unchanged flags 2 and 16, bit 0x80 from the caller,
        // and bit 0 clear.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items.get(index)
            composer.startReplaceableGroup(-911135125)
            val itemModifier = I2.g_2.h(0, index, Modifier)
            // The first and the last item get extra space on the outer side
            val startSpace = if (index == 0) 100f else 0f
            // Spacing is measured against allItems while the item comes from items; with a single
            // entry, index 0 gets 100f on both sides.
            val endSpace = if (index == allItems.size - 1) 100f else 0f
            composer.startReplaceableGroup(-1746271574)
            val target = scrollTarget
            val targetChanged = composer.changed(target)
            val state = selectedState
            // Using `or` keeps both changed() calls running on every pass. An index flag of 32
            // forces a rebuild and 16 skips the index check. An empty slot (0 xor 0x30 = 48, above
            // 32) asks the composer.
            val invalid = targetChanged or composer.changed(state) or
                ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
            var onClick = composer.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                onClick = ListingItemClick(index, target, state)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            ListingItemRow(itemModifier, item, onItemAction, startSpace, endSpace, onClick as () -> Unit, onItemStateChange, composer, 0)
            composer.endReplaceableGroup()
        }
    }
}
