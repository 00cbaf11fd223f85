package app.listpref

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.LazyItemScope
class ItemListComposable(
    val items: List<*>,
    val onItemClick: (Any?) -> Any?,
    val onItemLongClick: (Any?) -> Any?
) : Lambda<Any?>(4), Function4
{
    override fun k(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()

        val dirtyScope = when {
            // When the caller has not settled the scope bits, they are computed here: 4 if
            // changed, 2 if unchanged.
            changed and 6 == 0 -> changed or if (composer.changed(itemScope)) 4 else 2
            else -> changed
        }
        val dirty = when {
            // The index bits work the same way: 32 if changed, 16 if unchanged.
            dirtyScope and 48 == 0 -> dirtyScope or (if (composer.changed(index)) 32 else 16)
            else -> dirtyScope
        }
        // When nothing changed (146 means both inputs are unchanged and there is no force bit),
        // the item is skipped. Otherwise it is drawn.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            // Every item is expected to be a SettingsItem. Any other type throws on the cast.
            val item = items.get(index) as SettingsItem
            composer.startReplaceGroup(-724102040)

            SettingsListItem(item, onItemClick, onItemLongClick, null, composer, 0, 8)

            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

}
