package app.program

import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

/** Passes each received program page on to the view model. */
internal fun ProgramPageViewModelPortable.handleProgramPage(programPageDto: ProgramPageDto) {
    // Every received page is forwarded, including repeats of the same page.
    onProgramDtoReceived(programPageDto)
}
