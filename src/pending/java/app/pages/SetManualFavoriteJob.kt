/*
 * Applies a manual favorite change through the page provider, then emits one of eight string
 * resources to the view model's messages. The choice depends on success or failure, the
 * operation's ordinal and whether the plug was a favorite before the call.
 */
package app.pages

import sections.PageContent
import app.section.SectionBase
import app.ui.text.UiText

class SetManualFavoriteJob<PageSectionType : SectionBase>(
    private val plug: PageContent.Plug.Editorial,
    private val viewModel: PageViewModel<PageSectionType>,
) {
    suspend fun run() {
        // Read before setManualFavorite, so the message reflects the state at the start.
        val wasFavoritedBefore = plug.crossDomainFavorite?.isFavorite == true
        val result = viewModel.pageProvider.setManualFavorite(plug)

        // String resource ids, chosen by outcome, operation and the earlier favorite state
        val messageResource =
            if (result.isFailure) {
                // Ordinals other than 0 and 1 throw instead of producing a message.
                when (plug.operation.ordinal) {
                    0 -> if (wasFavoritedBefore) 2131886949 else 2131886125
                    1 -> if (wasFavoritedBefore) 2131886947 else 2131886123
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                when (plug.operation.ordinal) {
                    0 -> if (wasFavoritedBefore) 2131886948 else 2131886124
                    1 -> if (wasFavoritedBefore) 2131886946 else 2131886122
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        // With no collector on messages, the emitted text is dropped.
        viewModel.messages.emit(UiText.ResourceText(messageResource))
    }
}
