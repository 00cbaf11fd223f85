/*
 * Hosts the in-app update test screen in a fragment, returning a Compose view that draws
 * appUpdateTestContent inside the app theme from ColorSchemeLocal.
 */
package app.inappupdate2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.createComposeView
import app.theme.ColorSchemeLocal

class AppUpdateTestFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            ColorSchemeLocal.ThemedAppContent {
                appUpdateTestContent()
            }
        }
    }
}
