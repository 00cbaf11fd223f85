/*
 * Hosts the Compose settings screen in a Fragment and acts as the SettingsHost that settings
 * actions call for the view model, URL opening and navigation. onCreateView first registers a
 * fragment-result listener. It then returns a ComposeView that draws the themed SettingsContent,
 * tracks the screen and tells the view model that settings changed on every resume.
 */
package app.listpref

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.common.ContextConsumer
import app.result.TileRowView
import app.tasks.ToastHelper
import app.theme.ColorSchemeLocal
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.NavigationModel
import navigation.navigateTo as navigateFrom
import settingsactions.SettingsHost

class SettingsFragment : Fragment(), SettingsHost {
    override val viewModel: SettingsViewModel by viewModel()
    val service: ContextConsumer by inject()

    override fun openUrl(url: String) {
        try {
            // If no installed app can handle ACTION_VIEW for this URL, the catch shows a toast
            // with the activity_not_found text formatted with the URL, instead of letting the
            // exception escape.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToastWithLayout(activity, getString(R.string.activity_not_found, url), R.layout.dialog_snackbar)
        }
    }

    // The settings list's screens open as this fragment's navigation opens them.
    override fun navigateTo(navigationModel: NavigationModel) = navigateFrom(navigationModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val resultKey = getString(R.string.drm_fragment_result_key)
        // Results sent under this key reach notifySettingsChanged through TileRowView. Tying the
        // listener to viewLifecycleOwner removes it when the fragment's view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            resultKey, viewLifecycleOwner, TileRowView(viewModel::notifySettingsChanged)
        )

        return ComposeView(inflater.context).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is merely detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ColorSchemeLocal.ThemedAppContent {
                    SettingsContent()
                }
                TrackScreenEffect(PlayerSource.Settings)

                // This fires on every ON_RESUME, the first one included, so the view model hears
                // of possible changes each time the screen comes back to the front.
                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.notifySettingsChanged() }
            }
        }
    }

    // The list takes the D-pad focus that the screen it replaced held.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posting runs requestFocus after the current main-thread message has finished, not while
        // the view is still being set up.
        view.post { view.requestFocus() }
    }
}
