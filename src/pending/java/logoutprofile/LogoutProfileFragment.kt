package logoutprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import app.theme.ColorSchemeLocal
import ui.compose.createComposeView

class LogoutProfileFragment : Fragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val content = { composer: Composer, changed: Int ->
      if ((changed and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        ColorSchemeLocal(
          null,
          null,
          composableLambda(composer, -1325560175, true, LogoutFragmentContent(this)),
          composer,
          384,
        )
      }
    }
    // The view hosts the content; the key -838337248 keeps the root group identity stable.
    return createComposeView(this, composableLambdaInstance(-838337248, true, content))
  }
}
