/*
 * Hosts the program page in a ComposeView and wires its view models to navigation and UI
 * observers. The program view model is built from the navigation model in the fragment arguments.
 * Once the view exists, the page load starts and each view-model flow is handed to onEach with its
 * own observer bound to this fragment.
 */
package app.program

import activity.ActivityViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import navigation.navigateTo
import fragmentutil.collectWhenStarted
import fragmentutil.onEach
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import playability.PlayabilityOverlayViewModel

class ProgramPageFragment : Fragment() {

    /**
     * requireArguments throws when the fragment has no arguments, so navigation must always supply
     * ProgramPageFragmentArgs.
     */
    val programViewModel: ProgramPageViewModelPortable by viewModelParameters { parametersOf(ProgramPageFragmentArgs.fromBundle(requireArguments()).navigationModel) }

    internal val playabilityViewModel: PlayabilityOverlayViewModel by viewModelParameters()

    /**
     * Kept as a Lazy rather than delegated, so callers read .value. The activity-scoped instance
     * is shared with other fragments of the same activity.
     */
    internal val activityViewModel: Lazy<ActivityViewModel> = activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                ProgramPageBody(this@ProgramPageFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so recreating the view requests the page again.
        programViewModel.loadProgramPage()

        // Any event from the activity view model pops this fragment off the back stack; the event
        // value itself is ignored.
        collectWhenStarted(activityViewModel.value.events) {
            findNavController().popBackStack()
        }

        // Forward playability navigation events to the fragment
        playabilityViewModel.navigationEventsLive.observe(viewLifecycleOwner) { navigateTo(it) }

        // Each flow gets a fresh observer instance constructed with this fragment.
        onEach(programViewModel.labelFlow, ShowMessageObserver(this)::invoke)
        onEach(programViewModel.actionFlow, ShowSnackbarObserver(this)::invoke)
        onEach(playabilityViewModel.playabilityStateFlow, RefreshObserver(this)::invoke)
        onEach(programViewModel.playbackFlow, ProgramDataObserver(this)::invoke)
        // The emitted value is dropped here and the observer is invoked with no argument; the same
        // applies to reloadFlow below.
        onEach(programViewModel.contentFlow) { EventObserver(this)() }
        onEach(programViewModel.shareFlow, TemplatedLinkObserver(this)::invoke)
        onEach(programViewModel.externalLinkFlow, UriOpenObserver(this)::invoke)
        onEach(programViewModel.downloadFlow, PlayerNavigationObserver(this)::invoke)
        onEach(programViewModel.actionLabelFlow, NonPlayablePosterActionHandler(this)::invoke)
        onEach(programViewModel.reloadFlow) { LoginObserver(this)() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the fragment's Koin scope after destruction, releasing the instances held in it.
        fragmentScope().value.close()
    }
}
