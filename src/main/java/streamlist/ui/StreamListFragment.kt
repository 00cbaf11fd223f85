/*
 * Hosts the stream list screen in a fragment by returning a Compose view that renders StreamList
 * inside the app's themed content.
 */
package streamlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.createComposeView
import navigation.navigateTo
import app.theme.ColorSchemeLocal

class StreamListFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        ColorSchemeLocal.ThemedAppContent {
            // Navigation requests raised by the screen are forwarded to this fragment's
            // navigateTo.
            StreamList(onNavigate = this@StreamListFragment::navigateTo)
        }
    }
}
