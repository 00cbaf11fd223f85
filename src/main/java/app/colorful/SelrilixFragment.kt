/*
 * Fragment that hosts the channel screen in a ComposeView. It gets the EPG view model through
 * Koin's viewModel delegate, and the selrilix service and navigation model through inject. It then
 * renders themed ChannelsContent, and the composables under it read these three properties from
 * the fragment. EPG data is requested each time the fragment starts.
 */
package app.colorful

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.environment.UiEnvironment as NavigationViewModel
import app.theme.ColorSchemeLocal
import channelselector.ChannelSelectorViewModel
import selrilix.SelrilixService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelrilixFragment : Fragment() {

    /**
     * Scoped to this fragment's ViewModelStore, so the same instance survives configuration
     * changes.
     */
    val epgViewModel: ChannelSelectorViewModel by viewModel()

    val selrilixViewModel: SelrilixService by inject()

    val navigationViewModel: NavigationViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ColorSchemeLocal.ThemedAppContent {
                    ChannelsContent(this@SelrilixFragment)()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Calling this in every onStart reloads the guide when the fragment becomes visible again,
        // not only when it is first created.
        epgViewModel.loadEpgData()
    }
}
