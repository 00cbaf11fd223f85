/*
 * Fragment whose view is a Compose host: onCreateView returns a composable view that runs
 * LogoutFragmentContent for this fragment inside the app's themed content.
 */
package logoutprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.theme.ColorSchemeLocal

class LogoutProfileFragment : Fragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The view hosts the content in the app's theme.
    return content {
      ColorSchemeLocal.ThemedAppContent {
        LogoutFragmentContent(this@LogoutProfileFragment)()
      }
    }
  }
}
