/*
 * Effect whose run asks the program screen view model to refresh.
 */
package app.program

class ProgramPageRefreshEffect(
    private val viewModel: ProgramScreenViewModel,
) {
    suspend fun run() {
        viewModel.refresh()
    }
}
