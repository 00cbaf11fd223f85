/*
 * Per-index content for a settings list: given a scope, an index, a composer and change flags, it
 * draws SettingsListItem for items[index] with both callbacks.
 */
package app.listpref

import a0.h_2

import kotlin.jvm.internal.Lambda

class ItemListComposable(
    val items: List<*>,
    val onItemClick: (Any?) -> Any?,
    val onItemLongClick: (Any?) -> Any?
) : Lambda<Any?>(4), ia.r_2
{
    override fun k(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as I.f_2
        val index = (p2 as Number).toInt()
        val composer = p3 as h_2
        val changed = (p4 as Number).toInt()

        val dirtyScope = when {
            changed and 6 == 0 -> changed or if (composer.J(itemScope)) 4 else 2
            else -> changed
        }
        val dirty = when {
            dirtyScope and 48 == 0 -> dirtyScope or (if (composer.j(index)) 32 else 16)
            else -> dirtyScope
        }
        // Example: changed 0 with J true and j false gives dirty 4 then 20, and 20 and 147 is 16,
        // not 146, so A gets true.
        if (composer.A(dirty and 1, (dirty and 147) != 146)) {
            // An index past the end of items throws, as does an element that is not a
            // SettingsItem.
            val item = items.get(index) as SettingsItem
            composer.K(-724102040)

            SettingsListItem(item, onItemClick, onItemLongClick, null, composer, 0, 8)

            composer.B()
        } else {
            composer.w()
        }
        return Unit
    }

}
