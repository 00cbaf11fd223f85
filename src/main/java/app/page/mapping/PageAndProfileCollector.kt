/*
 * Turns every value emitted into it into one page fetch for a fixed page request and profile, then
 * passes the outcome to the wrapped collector. The value itself is ignored and only acts as a
 * trigger. A successful fetch becomes Fetched with the profile, any other failure is reported as
 * non-fatal and becomes Error, and cancellation passes through untouched.
 */
package app.page.mapping

import app.di5.PageState
import app.profile.data.ActiveProfile
import epg.PageIdentifier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import no.renrolor.tv.core.common.logging.NonFatal
import logging.Logger

class PageAndProfileCollector<T>(
    private val upstream: FlowCollector<PageProvider.PageState2>,
    private val pageProvider: PageProvider,
    private val pageRequest: PageIdentifier,
    private val forceRefresh: Boolean,
    private val activeProfile: ActiveProfile?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            PageProvider.PageState2.Fetched(
                pageProvider.fetchPersonalisedPage(
                    pageId = PageIdentifier.MainPageId(pageRequest.pageId),
                    subPageId = pageRequest.subpageId?.let { PageIdentifier.SubPageId(it) },
                    activeProfile = activeProfile,
                    isLoggedIn = forceRefresh
                ),
                activeProfile = activeProfile
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancellation, such as flatMapLatest dropping this fetch when the
            // profile changes, ends the coroutine instead of becoming an Error.
            throw e
        } catch (e: SerializationException) {
            // This branch comes before the general Exception branch, which would also match, so
            // deserialization failures get their own message. A null subpage id is written as the
            // text null.
            val pageInfo =
                "pageId: ${pageRequest.pageId} subpageId: ${pageRequest.subpageId?.toString() ?: "null"}"
            Logger.report(NonFatal("Could not deserialize page", pageInfo, e))
            PageProvider.PageState2.Error(
                PageState.Error(
                    pageProvider.errorUiModelMapper.toErrorUiModel(e),
                    e
                )
            )
        } catch (e: Exception) {
            val pageInfo =
                "pageId: ${pageRequest.pageId} subpageId: ${pageRequest.subpageId?.toString() ?: "null"}"
            Logger.report(NonFatal("Exception happened when fetching page", pageInfo, e))
            PageProvider.PageState2.Error(
                PageState.Error(
                    pageProvider.errorUiModelMapper.toErrorUiModel(e),
                    e
                )
            )
        }.also {
            // Emitting after the try expression keeps exceptions from the downstream collector out
            // of the catch blocks, so they propagate instead of becoming an Error.
            upstream.emit(it)
        }
    }
}
