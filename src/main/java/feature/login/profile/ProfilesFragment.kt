package feature.login.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.theme.ColorSchemeLocal.ThemedAppContent

/**
 * The TV profile tab of a signed-out user (a DeviceCodeLoginNavigation in its arguments): the login
 * and settings buttons of [NavigationModelArgumentContent].
 */
class ProfilesFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        ThemedAppContent {
            NavigationModelArgumentContent(this@ProfilesFragment)
        }
    }
}
