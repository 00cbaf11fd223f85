/*
 * Forwards a program-item click, with its user model and item, to onProgramItemClick.
 */
package epg.ui

internal class ProgramClickRef(
    private val viewModel: EpgPortableViewModel
) : Function2<SimpleChannelEpgItemUiModel, EpgItem, Unit> {
    override fun invoke(user: SimpleChannelEpgItemUiModel, action: EpgItem) {
        viewModel.onProgramItemClick(user, action)
    }
}
