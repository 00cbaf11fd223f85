package app.program.tv

import kotlinx.coroutines.flow.filterNotNull
import selrilix.SelrilixService

internal suspend fun LinkCollectionEffect(
    viewModel: ProgramViewModel,
    selrilixController: SelrilixService,
) {
    // Suspends for as long as _favouriteLink keeps emitting (nulls skipped); it returns only
    // when that flow completes.
    viewModel._favouriteLink.filterNotNull().collect(
        SimpleLinkCollector(selrilixController)
    )
}
