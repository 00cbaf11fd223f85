/*
 * Shows the debug flags screen in a fragment whose whole view is one ComposeView running
 * DebugFlagsScreen inside the app's themed content.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.ColorSchemeLocal
import debugflags.ui.DebugFlagsScreen

/** The debug flags' list, each flag a switch. */
class DebugFlagFragment : Fragment() {
    /**
     * Builds a new view on each call and reads neither the container nor the saved state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { ColorSchemeLocal.ThemedAppContent { DebugFlagsScreen() } }
        }
}
