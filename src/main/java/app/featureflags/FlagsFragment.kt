/*
 * Hosts the feature-flag screen in a fragment by returning a ComposeView whose content wraps
 * FlagsScreenContent in the app theme.
 */
package app.featureflags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.ColorSchemeLocal

class FlagsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // Both theme arguments are left to their defaults, so the screen takes whatever
                // ColorSchemeLocal.ThemedAppContent applies.
                ColorSchemeLocal.ThemedAppContent {
                    // A new FlagsScreenContent is built and invoked at once, and passing this
                    // fragment lets navigating up act on the fragment itself.
                    FlagsScreenContent(fragment = this@FlagsFragment)()
                }
            }
        }
    }
}
