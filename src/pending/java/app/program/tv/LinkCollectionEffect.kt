package app.program.tv

import selrilix.SelrilixService

internal suspend fun LinkCollectionEffect(
    viewModel: ProgramViewModel,
    selrilixController: SelrilixService,
) {
    // Suspends for as long as favouriteLink keeps emitting; it returns only when that flow
    // completes.
    viewModel.favouriteLink.collect(
        SimpleLinkCollector(selrilixController)
    )
}
