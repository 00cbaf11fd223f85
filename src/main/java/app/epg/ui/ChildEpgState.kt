/*
 * Covers the three states of the channel schedule screen: loading, failed or empty, and loaded
 * items with focus data.
 */
package app.epg.ui

import kotlinx.collections.immutable.ImmutableList

interface ChildEpgState {
    data object Loading : ChildEpgState
    data object ErrorOrEmpty : ChildEpgState
    data class Success(
        val items: ImmutableList<SuperEpgEntry>,
        val initialFocusIndex: Int,
        val canShowBackToNowButton: Boolean
    ) : ChildEpgState
}
