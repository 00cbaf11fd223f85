package app.channelselector.ui

import androidx.fragment.compose.content
import Cd.ColorSchemeLocal
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class PlugFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The nulls leave the colour scheme unset, so the page content gets whatever the local
        // default supplies.
        return content {
            ColorSchemeLocal(null, null) {
                PlugPageContent()
            }
        }
    }
}
