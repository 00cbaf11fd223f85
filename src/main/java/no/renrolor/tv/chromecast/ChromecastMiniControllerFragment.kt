/*
 * Hosts the Compose mini controller in a Fragment, passing the fragment itself to the content, and
 * re-syncs a Koin-supplied view model with the live cast session on each resume.
 */
package no.renrolor.tv.chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import cast.ui.ChromecastViewModel as ChromecastMiniControllerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme.ColorSchemeLocal.ThemedAppContent as AppTheme

/**
 * Wrapper for minicontroller
 */
class ChromecastMiniControllerFragment : Fragment() {
    /**
     * Koin resolves this lazily, so the view model is created on first access.
     */
    val viewModel: ChromecastMiniControllerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                AppTheme {
                    MiniControllerContent(this@ChromecastMiniControllerFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Refresh the controller state from the current cast session, if any
        val session = viewModel.chromecastPlayer.getSessionManager()?.currentCastSession
        val client = session?.remoteMediaClient
        // Metadata is updated only when a remote media client exists; otherwise the earlier
        // metadata stays.
        client?.let(viewModel::updateMetadata)
        // This runs even without a session, so a null media status can reach BooleanEvaluator.
        viewModel.setConnected(viewModel.BooleanEvaluator(client?.mediaStatus))
    }
}
