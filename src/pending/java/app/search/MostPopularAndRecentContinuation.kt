/*
 * Combines a most-popular group, a recent group and a query into one SearchState. invoke copies
 * the three values into a new instance and then runs invokeSuspend straight away with a Unit
 * success, so nothing suspends. The resulting list always starts with the query header, followed
 * by the two groups, and either group may be null.
 */
package app.search

import kotlin.coroutines.jvm.internal.SuspendLambda
import search.model.SearchState
import kotlin.coroutines.Continuation

internal class MostPopularAndRecentContinuation(val receiver: SearchViewModel, p2: Continuation<MostPopularAndRecentContinuation>?) :
    SuspendLambda(4, p2 as Continuation<Any?>?), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val mostPopular = p1 as SearchState.SearchGroup?
        val recent = p2 as SearchState.SearchGroup?
        val query = p3 as String
        val continuation = (p4 as Continuation<MostPopularAndRecentContinuation>)
        return MostPopularAndRecentContinuation(receiver, continuation).also {
            it.mostPopular = mostPopular
            it.recent = recent
            it.query = query
        }.invokeSuspend(Result.success(Unit))
    }

    var mostPopular: SearchState.SearchGroup? = null
    var recent: SearchState.SearchGroup? = null
    var query: String? = null

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        // A failed result is rethrown here, before any state is built.
        p1.getOrThrow()
        val localMostPopular = mostPopular
        val localRecent = recent
        val localQuery = query
        return SearchState(
            arrayListOf(
                SearchState.QueryHeader(localQuery),
                localMostPopular,
                localRecent,
            ),
            false,
            false,
            false,
            false,
            false,
            false,
        )
    }
}
