/*
 * Hosts the QR login flow in a themed ComposeView and passes itself and its host activity to
 * AcceptQrContent. Once the view exists, it runs the navigation argument lambda, then destroys the
 * fragment each time the view model's web-view-aborted flow emits.
 */
package app.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import app.theme.ColorSchemeLocal.ThemedAppContent as SelrilixTheme
import avatarpicker.NavigationArgumentLambda
import fragmentutil.destroyFragment
import fragmentutil.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A [Fragment] that allows users to accept a QR login.
 */
class AcceptQrLoginFragment : Fragment() {
    internal val viewModel: AcceptQrLoginViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            // With no attached activity, no content is set, because the content needs the activity
            // for its fetch and accept calls.
            activity?.let {
                setContent {
                    SelrilixTheme {
                        AcceptQrContent(
                            fragment = this@AcceptQrLoginFragment,
                            activity = it,
                        )
                    }
                }
                // Disposes the composition once the view detaches from the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model takes the QR code's link from the fragment's navigation model argument.
        NavigationArgumentLambda(4, this, requireActivity()).invoke()

        onEach(viewModel.webViewAbortedFlow) {
            // doOnPreDraw waits until the view is about to draw before it destroys the fragment.
            view.doOnPreDraw { destroyFragment() }
        }
    }
}
