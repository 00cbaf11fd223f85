/*
 * Hosts the playability screen in a fragment. It reads a PlayerNavigationModelLegacy from the
 * fragment arguments under the key "argument:navigationModel". It then returns a KeepFocusLayout
 * that wraps a ComposeView showing PlayabilityFragmentContent inside the app theme. A missing
 * model throws before any content is set.
 */
package app.playability

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.theme.ColorSchemeLocal
import no.renrolor.tv.core.ui.views.KeepFocusLayout

class PlayabilityFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val testableView = KeepFocusLayout(inflater.context)
        val composeView = ComposeView(inflater.context)

        val requireNavigationModelError =
            "Missing NavigationModel argument for ${PlayabilityFragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"

        // A null arguments bundle, a missing key or a value of another type all give null here,
        // which makes the elvis throw.
        val navigationModel = arguments
            ?.run {
                // On API 33 and newer, the typed getParcelable is used. Older versions fall back
                // to the deprecated untyped call and a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(
                        "argument:navigationModel",
                        PlayerNavigationModelLegacy::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    (getParcelable<Parcelable>("argument:navigationModel") as? PlayerNavigationModelLegacy)
                }
            } ?: throw IllegalStateException(requireNavigationModelError)


        composeView.setContent {
            ColorSchemeLocal.ThemedAppContent {
                PlayabilityFragmentContent(navigationModel = navigationModel, fragment = this@PlayabilityFragment).Content()
            }
        }

        // The ComposeView is the only child of the KeepFocusLayout, which becomes the fragment's
        // root view.
        testableView.addView(composeView)

        return testableView
    }
}
