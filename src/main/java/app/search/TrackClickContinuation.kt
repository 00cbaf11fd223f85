/*
 * Records a clicked search result as a recent search for the active profile. The profile id and
 * the snowplow entity id may each be null and are passed on as they are.
 */
package app.search

import analytics.mapping.entityId
import app.profile.data.activeProfile
import app.search.model.SearchContentKey
import search.model.ContentItem

internal suspend fun trackClick(
    link: SearchContentKey,
    selectedSection: ContentItem,
    viewModel: SearchViewModel,
) {
    val profileId = viewModel.profileProvider.session.activeProfile?.profileId
    val entityId = selectedSection.snowplowEntity?.entityId
    viewModel.searchRepository.saveRecentSearch(profileId, link, entityId)
}
