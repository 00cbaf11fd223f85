package app.home.page

import androidx.compose.runtime.MutableState
import app.section.Section.NormalSection.NormalPlug
import epg.ContextMenuModel

/*
 * Stores the context menu model of the selected plug, then notifies the refresher.
 */

private class ItemSelectedHandler(
    private val refresher: () -> Unit,
    private val _selectedPlug: MutableState<ContextMenuModel?>
) : Function1<NormalPlug, Unit> {
    override fun invoke(it: NormalPlug) {
        // The model is stored before the refresher runs, so the refresher sees the newly selected
        // plug.
        _selectedPlug.value = it.contextMenuModel
        refresher()
    }
}
