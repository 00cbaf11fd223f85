/*
 * Acts as a callable reference with two behaviors, chosen by which constructor ran. The
 * single-receiver constructor binds trackClick on the profile picker view model. The general
 * constructor routes calls to search impressions.
 */
package app.navigation.callbacks

import app.search.SearchViewModel
import search.model.ContentItem

internal class TrackClickReference : kotlin.jvm.internal.j_2, Function1<Any?, Unit> {
    private val kind: Int

    /**
     * Any call through this constructor sets kind 1, so invoke treats the receiver as a
     * SearchViewModel.
     */
    constructor(id: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : super(
        id,
        receiver,
        owner,
        name,
        signature,
        flags
    ) {
        kind = 1
    }

    /**
     * Kind 0 makes invoke cast the receiver to SingleUserProfilePickerViewModel.
     */
    constructor(receiver: Any?) : super(1, receiver, SingleUserProfilePickerViewModel::class.java, "trackClick", "trackClick(Lno/renrolor/tv/feature/login/singleuserprofilepicker/SingleUserProfilePickerAction;)V", 0) {
        kind = 0
    }

    override fun invoke(p: Any?) {
        when (kind) {
            // Every click is tracked with the fixed event name "clicked" together with the
            // action's label.
            0 -> (receiver as SingleUserProfilePickerViewModel).trackEvent("clicked", (p as SingleUserProfilePickerAction).label)
            else -> (receiver as SearchViewModel).onImpression(p as ContentItem)
        }
    }
}
