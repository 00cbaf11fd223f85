/*
 * Each plug event launches a SetManualFavoriteJob in the view model's scope and returns without
 * waiting, so the job is cancelled if that scope is cleared first.
 */
package app.home.page

import androidx.lifecycle.viewModelScope
import app.section.PlugEvent
import kotlinx.coroutines.launch
import no.renrolor.tv.feature.pages.viewmodel.PageViewModelPortable
import app.pages.SetManualFavoriteJob

class PlugEventFunction(
    private val vm: PageViewModelPortable
) : (PlugEvent) -> Unit {
    override fun invoke(plugEvent: PlugEvent) {
        vm.viewModelScope.launch(block = SetManualFavoriteJob(plugEvent, vm, null))
    }
}
