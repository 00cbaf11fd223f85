/*
 * Fragment whose view is a Compose host: it wraps the content in ColorSchemeLocal.ThemedAppContent
 * and hands itself to NavigationModelContent, which reads its arguments.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.theme.ColorSchemeLocal

internal class EditProfileFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content {
            ColorSchemeLocal.ThemedAppContent {
                NavigationModelContent(fragment = this@EditProfileFragment)
            }
        }
    }
}
