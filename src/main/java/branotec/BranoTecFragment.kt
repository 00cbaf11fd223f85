/*
 * Hosts the welcome video's Compose content inside the fragment's view, wrapped in the app theme,
 * and removes the fragment as soon as it is paused.
 */
package branotec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import fragmentutil.destroyFragment

import app.theme.ColorSchemeLocal.ThemedAppContent as AppTheme

class BranoTecFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        val view = ComposeView(context)
        // The composition is disposed only when the view tree's lifecycle is destroyed, so it
        // lives as long as the fragment's view.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { AppTheme { FragmentContentLambda(this@BranoTecFragment)() } }
        return view
    }

    override fun onPause() {
        super.onPause()
        // This is the same destroyFragment call that the content makes when the player is
        // dismissed.
        destroyFragment()
    }
}
