/*
 * Dispatches one stored EPG item to a callback chosen by its runtime type, passing the same user
 * model to either callback.
 */
package epg.ui

internal class ActionDispatcher(
    private val action: EpgItem,
    private val onPrimaryAction: (user: SimpleChannelEpgItemUiModel, action: EpgItem.Compound) -> Unit,
    private val user: SimpleChannelEpgItemUiModel,
    private val onSecondaryAction: (user: SimpleChannelEpgItemUiModel, action: EpgItem.Program) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val epgListItem = action
        if (epgListItem is EpgItem.Compound) {
            onPrimaryAction(user, epgListItem)
            return
        }
        // Any EpgItem that is neither Compound nor Program throws here instead of reaching a
        // callback.
        if (epgListItem !is EpgItem.Program) throw NoWhenBranchMatchedException()
        onSecondaryAction(user, epgListItem)
    }
}
