/*
 * Models the three states the stream list screen renders: loading, loaded links, or failure.
 */
package streamlist.ui

import kotlinx.collections.immutable.ImmutableList

sealed interface StreamListState {
    data class Success(val items: ImmutableList<StreamLink>) : StreamListState

    data object Loading : StreamListState

    data class Error(val throwable: Throwable) : StreamListState
}
