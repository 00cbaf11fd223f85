package app.search

import app.profile.data.getActiveProfile
import app.search.model.SearchContentKey
import search.model.ContentItem

internal suspend fun trackClick(
    link: SearchContentKey,
    selectedSection: ContentItem,
    viewModel: SearchViewModelAndroidTv,
) {
    // A missing active profile or entity id is passed on as null rather than skipping the save.
    val profileId = getActiveProfile(viewModel.profileProvider.currentSession())?.profileId
    val entityId = selectedSection.snowplowEntity?.entityId
    viewModel.searchRepository.saveRecentSearch(profileId, link, entityId)
}
