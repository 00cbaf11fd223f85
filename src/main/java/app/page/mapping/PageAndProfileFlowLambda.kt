/*
 * Handles each active-profile value. When its profile id differs from the id last seen, it emits
 * PageState2.Clear first. It then collects pageAndProfileFlow through a PageAndProfileCollector,
 * which gets this collector, the provider, the page identifier, the refresh flag and the profile.
 */
package app.page.mapping

import app.page.mapping.PageProvider.PageState2
import app.profile.data.ActiveProfile
import epg.PageIdentifier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageAndProfileFlowLambda(
    private val lastPageId: Ref.ObjectRef<String?>,
    private val pageAndProfileFlow: Flow<Unit>,
    private val provider: PageProvider,
    private val pageIdentifier: PageIdentifier,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<PageState2>, ap: ActiveProfile?) {
        //if new profile, clear page
        if (lastPageId.element != ap?.profileId) {
            collector.emit(PageState2.Clear)
            // The id is kept in the shared Ref so later calls compare against it. A null profile
            // after a stored null emits no Clear.
            lastPageId.element = ap?.profileId
        }
        pageAndProfileFlow.collect(
            PageAndProfileCollector(
                collector,
                provider,
                pageIdentifier,
                forceRefresh,
                ap,
            )
        )
    }
}
