package tordadex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.configscreen.TordaDexScreen
import app.theme.ColorSchemeLocal

/** The broken features' list (the remote config's broken features, each one toggled off or on). */
class TordaDexFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { ColorSchemeLocal.ThemedAppContent { TordaDexScreen() } }
        }
}
