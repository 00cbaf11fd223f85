/*
 * Column body that refills a remembered ItemList from content on each run and renders it with
 * theme, or skips the group when Compose allows it.
 */
package app.compose

import androidx.compose.runtime.Composer
import app.layout.ContentScope

class ColumnContentBlock(
    private val theme: Theme,
    private val content: (ItemList) -> Unit
) : Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(
        column: ContentScope,
        composer: Composer,
        changed: Int
    ) {
        // Mask 0x11 keeps bits 0 and 4: a changed of 16 may skip, while 17 or 0 forces the body to
        // run.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The item list is kept across recompositions and refilled each time
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = ItemList()
                composer.updateRememberedValue(remembered)
            }
            val itemList = remembered as ItemList
            // Clearing first stops items left from an earlier run from piling up.
            itemList.items.clear()
            content(itemList)
            itemList.render(theme, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
