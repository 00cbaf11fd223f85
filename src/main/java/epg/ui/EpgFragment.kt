/*
 * Hosts the EPG screen in a fragment whose view is a ComposeView built in onCreateView.
 */
package epg.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.ColorSchemeLocal
import selrilix.SelrilixService
import org.koin.android.ext.android.inject

class EpgFragment : Fragment() {
    private val viewModel: SelrilixService by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(inflater.context)

        composeView.setContent {
            // EpgScreen is wrapped in ThemedAppContent and receives this fragment, which it uses
            // for forwarded events, screen tracking and closing.
            ColorSchemeLocal.ThemedAppContent {
                EpgScreen(this@EpgFragment).Content()
            }
        }

        return composeView
    }
}
