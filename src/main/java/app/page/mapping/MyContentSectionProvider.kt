/*
 * Keeps one cached favourites state per profile in a shared MutableStateFlow and exposes it as a
 * SectionFlow whose sections are built by MyContentSectionMapper. observeSection clears the cache
 * when it belongs to another profile. The logged-in lambda then either seeds the state from the
 * repository or, for the same profile, runs CreateLoggedInFlowLambda; with no profile it yields a
 * login teaser instead. loadNextPage and refresh need a state already present, fetch from the
 * repository while suspended, and write the result back with compareAndSet, so a result is dropped
 * if the state changed meanwhile.
 */
package app.page.mapping

import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.library.mycontent.FavoriteState2
import no.renrolor.tv.library.mycontent.MyContentDataSource
import no.renrolor.tv.library.mycontent.MyContentRepository
import app.syteto.AvatarImageMapper
import pages.models.PlugSection
import app.profile.data.ActiveProfile
import app.section.LoginTeaserSection
import app.section.Section
import flows.SectionFlow
import flows.SectionResult
import app.common.ButtonStyle

internal class MyContentSectionProvider(
    myContentDataSource: MyContentDataSource,
    val mapper: AvatarImageMapper
) {
    /**
     * Built once from the data source and used by every method here, so all fetches and profile
     * checks go through the same repository.
     */
    val repository: MyContentRepository = MyContentRepository(myContentDataSource)
    /**
     * Null means nothing has been fetched yet for the current profile; loadNextPage and refresh
     * return early with a warning in that case.
     */
    val state: MutableStateFlow<FavoriteState2?> = MutableStateFlow(null)

    fun observeSection(
        rawSection: PlugSection,
        className: String?,
        count: Int,
        activeProfile: ActiveProfile
    ): SectionFlow<Section> {
        // Cached content belonging to another profile is discarded
        if (!repository.isSameProfile(state.value, activeProfile)) {
            state.value = null
        }
        // The mapper is handed this provider together with the section parameters and is invoked
        // with each value SectionFlow passes to createSection.
        return SectionFlow(
            flow = state,
            createLoggedInState = { createLoggedInFlowLambda(rawSection, activeProfile) },
            createSection = {
                MyContentSectionMapper(
                    this,
                    rawSection,
                    activeProfile,
                    className,
                    count,
                ).invoke(it)
            }
        )
    }

    suspend fun loadNextPage(nextLink: SimpleLinkDto) {
        val currentState = state.value
        if (currentState == null) {
            Logger.warn("Trying to update content that wasn't previously fetched")
            return
        }
        when (currentState) {
            is FavoriteState2.ErrorState -> {
                Logger.warn("Trying to load next my content while current my content is in error state")
            }

            is FavoriteState2.SuccessState -> {
                // The requested link must equal the next link held by the current success state; a
                // request carrying an older link no longer matches and only logs a warning.
                if (currentState.nextLink?.next != nextLink) {
                    Logger.warn("Trying to load next my content with wrong next link")
                } else {
                    val newState = repository.fetchNext(currentState)
                    // The fetch suspends, so state may change meanwhile; compareAndSet stores the
                    // new page only if state still equals currentState, otherwise the fetched page
                    // is discarded.
                    if (!state.compareAndSet(currentState, newState)) {
                        Logger.warn("My content was updated while we were refreshing them")
                    }
                }
            }
        }
    }

    /**
     * Unlike loadNextPage, this runs for any non-null state, error states included, and reloads
     * favourites based on the current state.
     */
    suspend fun refresh() {
        val currentState = state.value
        if (currentState == null) {
            Logger.warn("Trying to update content that wasn't previously fetched")
            return
        }
        val newState = repository.fetchFavouritesForPage(currentState)
        if (!state.compareAndSet(currentState, newState)) {
            Logger.warn("My content was updated while we were refreshing them")
        }
    }

    /**
     * Returns a section result only when there is no profile; for a profile it updates state as a
     * side effect and returns null.
     */
    private suspend fun createLoggedInFlowLambda(rawSection: PlugSection, activeProfile: ActiveProfile?): SectionResult<LoginTeaserSection>? =
        when (activeProfile) {
            null -> {
                SectionResult(LoginTeaserSection(sectionId = rawSection.sectionId, velviBexUiModel = getRandomButtonStyle()))
            }

            is ActiveProfile -> {
                // True both when nothing is cached and when the cache holds another profile's
                // content.
                if (activeProfile != state.value?.profile) {
                    val initialState =
                        repository.getInitialStateForProfile(activeProfile)
                    // An existing state is merged with the new initial state through update; with
                    // no state the initial state is used as is.
                    val currentState = state.value?.update(initialState) ?: initialState
                    // The expected value is read at the call itself, so this replaces whatever
                    // state holds at that moment.
                    state.compareAndSet(state.value, currentState)
                    null
                } else {
                    // The page is shown again for the same profile: its list is refreshed in place.
                    CreateLoggedInFlowLambda(this, activeProfile)()
                    null
                }
            }
        }

    companion object {
        /**
         * Builds the same teaser as the no-profile branch, without needing a provider instance.
         */
        fun createPromotionSection(
            rawSection: PlugSection,
        ): SectionResult<LoginTeaserSection> {
            return SectionResult(
                LoginTeaserSection(
                    sectionId = rawSection.sectionId,
                    velviBexUiModel = getRandomButtonStyle()
                ),
            )
        }

        /**
         * One of the two teaser styles is picked at random on each call, so repeated calls may
         * show different texts and icons.
         */
        private fun getRandomButtonStyle() =
            listOf(
                ButtonStyle(
                    R.string.sub_page_login_teaser_cta_booster_row,
                    R.string.sub_page_login_teaser_description,
                    R.drawable.ic_promotion_phone
                ),
                ButtonStyle(
                    R.string.sub_page_login_teaser_cta_quicker_access,
                    R.string.sub_page_login_teaser_cta_remember_where_your_left,
                    R.drawable.ic_profile_user_cta
                ),
            ).random()
    }
}
