package mycontent2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun MyContentPageAutoExpandEffect(
    sheetState: SheetState,
    isSheetOpen: MutableState<Boolean>
) {
    // The open flag is set before the suspending show, so the sheet is shown as open during its
    // animation.
    isSheetOpen.value = true
    // Opens to the partially expanded anchor when the sheet has one, otherwise fully expanded.
    sheetState.show()
}
