/*
 * Runs the TV search screen. onViewCreated attaches a ContentListAdapter and wires focus and
 * scroll handling. It also collects the view model's sections, its message events and the tab
 * menu's focus state. The scroll listener ties how much of the first row is visible to both the
 * tab menu's expanded state and whether the back callback is enabled. That callback belongs to
 * this fragment, which removes it in onPause and adds it again in onResume. onPause and onResume
 * also save and restore the list's focus state through the view model.
 */
package search

import analytics.impressions.AnalyticsTracker
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.ScreenTracker
import app.lifecycle.FragmentViewBindingProperty
import navigation.navigateTo
import app.preferences2.FeatureFlagKey
import app.search.SearchViewModel
import ui.keys.ViewSource
import fragmentutil.collectWhenStarted
import fragmentutil.runSafely
import kotlinx.coroutines.flow.drop
import no.renrolor.tv.R
import no.renrolor.tv.databinding.SearchFragmentAndroidTvBinding
import no.renrolor.tv.feature.search.ui.view.TextChangedWatcher
import search.model.ContentItem
import search.model.SearchSection
import search.model.SearchUiModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.addEntity
import snowplow.types.SnowplowClickEvent
import snowplow.types.SnowplowSearchEvent
import tv.listadapters.ContentListAdapter
import tv.tabmenu.TabMenuState

class SearchFragment : Fragment(R.layout.search_fragment_android_tv) {

    internal val viewModel: SearchViewModel by viewModel()
    internal val binding by FragmentViewBindingProperty(this, SearchFragmentAndroidTvBinding::bind)
    private val analytics: ScreenTracker by inject()
    private val searchTracker: TabMenuState by inject()
    /**
     * Added without a lifecycle owner, so it stays on the dispatcher until removed by hand. It is
     * set in onViewCreated, which runs before the first onResume.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onPause() {
        // The focus state is kept in the view model so it outlives this view and can be restored
        // in onResume.
        viewModel.sectionSizes = binding.recyclerView.focusState
        super.onPause()
        // The back callback is removed on pause and added again on resume.
        backCallback?.remove()
    }

    override fun onResume() {
        super.onResume()
        backCallback?.let {
            // Removing before adding registers the callback exactly once and as the newest entry,
            // and the dispatcher tries the most recently added enabled callback first.
            it.remove()
            activity?.onBackPressedDispatcher?.addCallback(it)
        }
        viewModel.run {
            if (featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
                // Resets the flag that onItemClicked sets to true.
                clickTracker.clicked = false
            }
            analytics.trackScreen(PlayerSource.Search, null)
            if (featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
                // The last results are reported again on every resume. For example, sections
                // holding 3 and 5 plugs report 8.0 results along with the stored query.
                searchResults.value?.let { titleSearch ->
                    snowplowTracker.track(
                        SnowplowSearchEvent(
                            numberOfResults = titleSearch.searchSections.sumOf { it.plugs.size }.toDouble(),
                            query = titleSearch.query
                        ).toSelfDescribing()
                    )
                }
            }
        }
        runSafely({ viewModel.sectionSizes?.let { binding.recyclerView.restoreFocusState(it) } })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            ContentListAdapter(
                clickHandler = (this@SearchFragment::onItemClicked),
                queryHandler = (viewModel::search),
                impressions = (viewModel::trackPlugImpression),
                deleteHandler = viewModel::deleteRecentSearch,
            ).also { adapter ->
                val layoutManager = LinearLayoutManager(context)

                binding.recyclerView.run {
                    this.adapter = adapter
                    this.layoutManager = layoutManager
                    (itemAnimator as? SimpleItemAnimator)?.apply {
                        supportsChangeAnimations = false
                    }
                    // Moving up from the child at index 1 jumps straight to the view at layout
                    // position 0; in every other case the override returns null.
                    focusSearchOverride = object : ViewSource {
                        override fun getView(direction: Int): View? {
                            var view: View? = null

                            runSafely({
                                if (binding.recyclerView.focusedChildIndex == 1 && direction == View.FOCUS_UP) {
                                    view =
                                        (binding.recyclerView.findViewHolderForLayoutPosition(0)?.itemView)
                                }
                            })

                            return view
                        }
                    }
                }

                // Any insertion, such as a new result list, scrolls back to the top.
                val observer = ScrollToTopObserver(layoutManager)
                adapter.registerAdapterDataObserver(
                    observer
                )

                binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val view = recyclerView.layoutManager?.findViewByPosition(0)

                        if (view != null) {
                            val rect = Rect()
                            val visible = view.getLocalVisibleRect(rect)

                            // Share of the first row that is on screen, in percent
                            val visibilityPercentageAdjusted =
                                visible.let {
                                    // Example: 120 visible pixels of a row measured at 200 give
                                    // 60.0, and a row that is not visible at all gives 0.0.
                                    if (!it) 0.0 else rect.height()
                                        .toDouble() / view.measuredHeight * 100
                                }

                            // When more than half of the first row is on screen, the menu is
                            // expanded and back is disabled; exactly 50 counts as not expanded.
                            searchTracker.setMenuExpanded(visibilityPercentageAdjusted > 50)
                            backCallback?.isEnabled = !(visibilityPercentageAdjusted > 50)
                        } else {
                            // Once row 0 has scrolled out of the layout, the menu counts as
                            // collapsed and back is enabled, so back pops the screen.
                            searchTracker.setMenuExpanded(false)
                            backCallback?.isEnabled = true
                        }
                    }

                })
            }

            collectWhenStarted(searchPlugs) { state ->
                binding.onState(state)
            }

            collectWhenStarted(searchEvents) { uiEvent ->
                uiEvent.dispatch()
            }

            // The state is the tab menu's focus: once the focus has left the menu for this screen,
            // the field takes it (after the key that left the menu has moved the focus).
            collectWhenStarted(searchTracker.overlayDismissedState.drop(1)) { menuFocused ->
                if (!menuFocused)
                    // The first emitted value is dropped, so only a change after collection starts
                    // can move focus to the field.
                    binding.searchInput.post { binding.searchInput.requestFocus() }
            }

            with(binding) {
                // Each change of the typed text searches it; an emptied field brings back recent and popular.
                searchInput.addTextChangedListener(TextChangedWatcher(viewModel::search))
                // Tapping the field or the close button marks the tab menu as expanded.
                searchInput.setOnClickListener {
                    searchTracker.setMenuExpanded(true)
                }

                closeButton.setOnClickListener {
                    searchTracker.setMenuExpanded(true)
                }
            }
        }

        // Back pops this fragment off the navigation stack, but only while the scroll listener
        // leaves the callback enabled.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(
            onBackPressed = { findNavController().popBackStack() }
        )
    }

    private fun onItemClicked(plug: ContentItem) {
        // The view model's click tracking runs only for items with a content id; the rest of this
        // method runs for every item.
        plug.contentId?.let { contentId ->
            viewModel.trackClick(
                contentId = contentId,
                plug = plug
            )
        }

        if (viewModel.featureFlags.isEnabled(FeatureFlagKey.SEARCH_ANALYTICS)) {
            viewModel.clickTracker.run {
                track(AnalyticsTracker.AnalyticsAction.Click)
                clicked = true
            }
        }

        val entity = plug.snowplowEntity
        val snowplowPlug = plug.snowplowPlug
        // A click event is sent only when the item has at least one of the two entities, and every
        // entity present is attached to it.
        if (entity != null || snowplowPlug != null) {
            viewModel.snowplowTracker.track(
                SnowplowClickEvent().toSelfDescribing().apply {
                    entity?.let { addEntity(entity) }
                    snowplowPlug?.let { addEntity(snowplowPlug) }
                }
            )
        }

        navigateTo(plug.navigationModel)
    }

    /**
     * Example: [A, model with rows r1 and r2 and showMessage true] becomes [A, r1, r2, model].
     * Nothing is submitted if the adapter is not a ContentListAdapter.
     */
    private fun SearchFragmentAndroidTvBinding.onState(state: List<SearchSection>) {
        // A finished search arrives as one model; its rows are listed like the other sections.
        (recyclerView.adapter as? ContentListAdapter)?.submitList(
            // A search that found nothing also lists the model itself, which shows its message.
            state.flatMap { if (it is SearchUiModel) it.rows + listOfNotNull(it.takeIf { model -> model.showMessage }) else listOf(it) }
        )
    }

    // Events carry the string resource of a message to show.
    private fun Int.dispatch() {
        // Shown as a long toast; requireContext throws if the fragment is not attached.
        Toast.makeText(requireContext(), this, Toast.LENGTH_LONG).show()
    }
}
