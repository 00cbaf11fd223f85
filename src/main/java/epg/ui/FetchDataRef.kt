/*
 * Triggers the view model's argument-free fetchData call, used as the retry action.
 */
package epg.ui

internal class FetchDataRef(
    private val viewModel: EpgPortableViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.fetchData()
    }
}
