/*
 * Removes one recent search from the local store. When no profile is active, it falls back to a
 * fixed logged-out id, and it converts the content key into the same link form the store uses.
 */
package app.search

import app.profile.data.getActiveProfile
import recentsearch.RecentSearchRepository
import search.model.RecentSearchPlug

internal suspend fun deleteRecentSearch(viewModel: app.search.SearchViewModelBase, item: RecentSearchPlug) {
    val repository = viewModel.recentSearchRepository
    val activeProfile = getActiveProfile(viewModel.profileProvider.currentSession())
    val profileId = activeProfile?.profileId ?: "USER_ID_LOGGED_OUT"
    val recentSearchLink = RecentSearchRepository.toSimpleLink(item.contentId)
    repository.recentSearchDao.delete(profileId, recentSearchLink)
}
