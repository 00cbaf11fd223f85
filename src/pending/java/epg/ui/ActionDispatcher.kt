package epg.ui

internal class ActionDispatcher(
    private val action: SimpleEpgItemUiModel,
    private val onPrimaryAction: (user: SimpleChannelEpgItemUiModel, action: SimpleEpgItemUiModel.Compound) -> Unit,
    private val user: SimpleChannelEpgItemUiModel,
    private val onSecondaryAction: (user: SimpleChannelEpgItemUiModel, action: SimpleEpgItemUiModel.Program) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val epgListItem = action
        // A compound item goes to the primary callback and returns early.
        if (epgListItem is SimpleEpgItemUiModel.Compound) {
            onPrimaryAction(user, epgListItem)
            return
        }
        // Any item that is neither compound nor program throws instead of being ignored.
        if (epgListItem !is SimpleEpgItemUiModel.Program) throw NoWhenBranchMatchedException()
        onSecondaryAction(user, epgListItem)
    }
}
