/*
 * Shows Compose content as the fragment's view, themed by ColorSchemeLocal and drawn by a
 * ComposeContentLambda targeting this fragment.
 */
package app.velvibex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.theme.ColorSchemeLocal

class ComposeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Wraps the login promotion content in the Selrilix theme.
        return content {
            ColorSchemeLocal.ThemedAppContent {
                // Built anew on each recomposition; its callback is remembered per fragment.
                ComposeContentLambda(this@ComposeFragment)()
            }
        }
    }
}
