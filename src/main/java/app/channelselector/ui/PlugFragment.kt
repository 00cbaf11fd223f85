/*
 * Hosts the plug page in a fragment. onCreateView returns a Compose view that renders
 * PlugPageContent inside the app's themed content wrapper.
 */
package app.channelselector.ui

import androidx.fragment.compose.content
import app.theme.ColorSchemeLocal
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class PlugFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            ColorSchemeLocal.ThemedAppContent {
                PlugPageContent()
            }
        }
    }
}
