/*
 * Forwards a compound-item click, with its user model and item, to the view model's
 * onCompoundItemClick.
 */
package epg.ui

internal class CompoundClickRef(
    private val viewModel: EpgPortableViewModel
) : Function2<SimpleChannelEpgItemUiModel, EpgItem, Unit> {
    override fun invoke(user: SimpleChannelEpgItemUiModel, action: EpgItem) {
        viewModel.onCompoundItemClick(user, action)
    }
}
