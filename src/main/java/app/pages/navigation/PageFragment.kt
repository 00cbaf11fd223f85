package app.pages.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import logging.reportNonFatal
import app.navigation.legacy.PagesNavigation
import app.pages.FrontPageViewModel
import app.plug.Navigable
import app.plug.Navigation
import app.livetv2.LiveProgramUpdater
import app.navigation.legacy.SearchNavigationModelLegacy
import app.plugs.LiveUpdateHost
import app.common.NavigationModel
import app.syteto.FloatingPromotionUiModel
import android.widget.Toast
import app.profile.data.ProfileStore
import app.syteto.PagePlugDistribution
import app.tasks.DisplayUtils
import app.ui.modifiers.SelrilixRequest
import app.theme.ColorSchemeLocal
import app.theme.deviceTypeOf
import navigation.navigateTo
import selrilix.SelrilixService
import app.di5.isLoading
import toast.SelrilixToast

/**
 * Hosts a page described by the PagesNavigation argument under "argument:navigationModel" and
 * renders its state with Compose.
 */
class PageFragment : Fragment() {

    val viewModel: FrontPageViewModel by viewModel()

    // Koin-injected dependencies (lazy delegation)
    private val theme: LiveProgramUpdater by inject()
    /**
     * Injected lazily by Koin, so it is only resolved on first use.
     */
    val profileStore: ProfileStore by inject()
    /**
     * Injected lazily by Koin, so it is only resolved on first use.
     */
    private val session: SelrilixService by inject()

    /**
     * Throws IllegalStateException if the navigation argument is absent, so callers must always
     * set it before attaching the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Note, NavigationModel in this Fragment will be used as Parcelable PagesNavigation
        // which is expected to wrap a PageNavigationModel
        val navigationModel: PagesNavigation = checkNotNull(
            arguments?.parcelable("argument:navigationModel"),
        ) {
            "Missing NavigationModel argument for ${PageFragment::class}. " +
                "Expected NavigationModel with argumentKey: argument:navigationModel"
        }

        // Request page load via the ViewModel
        val pageStateFlow = viewModel.getPageFlow(
            pageRequest = navigationModel.createNavigationModel(),
            initialPlugDistribution = PagePlugDistribution.Factory.create(
                curDeviceType = requireContext().deviceTypeOf(),
                isLargeScreen = DisplayUtils.isLandscape(requireContext().resources.configuration),
            )
        )

        // Create ComposeView
        return ComposeView(inflater.context).apply {
            // The state flow is requested once per view creation, outside setContent, so
            // recomposition does not start a new page load.
            setContent {
                ColorSchemeLocal.ThemedAppContent {
                    // Collection pauses while the lifecycle is below STARTED, so no state is
                    // gathered for a hidden fragment.
                    val pageState = pageStateFlow.collectAsStateWithLifecycle()

                    LiveUpdateHost(
                        autoUpdate = pageState.value.isLoading,
                        liveProgramUpdater = theme,
                        wrapperValue = PageLoadingContent,
                    ) {
                        // The ComposeView itself is passed as the pull-refresh layout so refresh
                        // gestures act on this same view.
                        PageScreenComposable(
                            navigation = navigationModel,
                            fragment = this@PageFragment,
                            stateHolder = pageState,
                            composeView = this@apply,
                        )()
                    }
                }

                // Dispose the composition when the view tree's lifecycle is destroyed
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
        }
    }

    /**
     * Disables the impression tracker and refreshes the page when the fragment resumes.
     */
    override fun onResume() {
        // Each resume refreshes the page; impression tracking is switched off first so the refresh
        // does not log impressions of stale content.
        super.onResume()
        viewModel.impressionTracker.enabled = false
        viewModel.reload()
    }

    /**
     * Passes a colour request from the page content to the selrilix service; a link request
     * always counts as a snap change.
     */
    fun updateSelrilix(request: SelrilixRequest) {
        when (request) {
            is SelrilixRequest.HalLink -> session.setSelrilixBasedOnContent(request.selrilixUrl, true)
            is SelrilixRequest.Identifier ->
                session.setSelrilixBasedOnContent(request.selrilixIdentifier, request.didSnapChange)
        }
    }

    /** Opens the target of a section's see-all link. */
    fun onSeeAllClick(navigationModel: NavigationModel) {
        navigateTo(navigationModel)
    }

    /** Opens the page a section header leads to. */
    fun onSectionClick(navigationModel: NavigationModel) {
        navigateTo(navigationModel)
    }

    /** Opens search with an empty query. */
    fun openSearch() {
        navigateTo(SearchNavigationModelLegacy())
    }

    /** Opens the promotion's click url in whatever app handles it. */
    fun onFloatingPromotionClick(promotion: FloatingPromotionUiModel) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promotion.onClickUrl)))
        } catch (e: ActivityNotFoundException) {
            reportNonFatal("Unable to open floating promotion", throwable = e)
        }
    }

    /** Shows a message from the context menu, such as a favourite added or removed, as a toast. */
    fun onContextMenuAction(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Reports the click to the view model before navigating, so the click is recorded even
         * when the deep link cannot be opened.
         */
        fun handlePlug(fragment: PageFragment, plug: Navigable) {
            fragment.viewModel.onPlugClicked(plug)
            when (val navigation = plug.navigation) {
                is Navigation.AppNavigation -> {
                    fragment.navigateTo(navigation.navigationModel)
                }
                is Navigation.DeepLink -> {
                    // Only ActivityNotFoundException is caught; other failures from parsing or
                    // starting the activity still propagate.
                    try {
                        Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(navigation.link)
                        }.run {
                            fragment.requireActivity().startActivity(this)
                        }
                    } catch (e: ActivityNotFoundException) {
                        // No application can handle this request. Instead, we inform the user by showing a Toast
                        // and logging the exception rather than crashing.
                        reportNonFatal("Unable to open deeplink", throwable = e)
                        // The message shown is the generic error title, not the link or the cause.
                        SelrilixToast.Factory.create(
                            fragment.requireActivity(),
                            fragment.getString(R.string.error_title),
                        ).show()
                    }
                }
                is Navigation.None -> {}
            }
        }

    }
}
