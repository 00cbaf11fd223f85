package logoutprofile

import androidx.compose.runtime.Composer
import app.onboarding.ui.MixedValueFactory
import fragmentutil.destroyFragment

internal class LogoutFragmentContent(
  private val fragment: LogoutProfileFragment,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // With changed bits 3 equal to 2 the inputs are unchanged, so the whole group can be skipped.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      composer.startReplaceableGroup(5004770)
      // The back callback is rebuilt only when a different fragment instance arrives.
      val fragmentChanged = composer.changedInstance(fragment)
      var onBackPressed = composer.rememberedValue()
      if (fragmentChanged || onBackPressed === Composer.Empty) {
        onBackPressed = fragment::destroyFragment
        composer.updateRememberedValue(onBackPressed)
      }
      composer.endReplaceableGroup()
      // A separate group with the same key keeps the two remembered values in distinct slots.
      composer.startReplaceableGroup(5004770)
      val callbacksChanged = composer.changedInstance(fragment)
      var domain = composer.rememberedValue()
      if (callbacksChanged || domain === Composer.Empty) {
        // The callbacks object is remembered per fragment too, so the screen keeps a stable
        // instance across recompositions.
        domain = MixedValueFactory(7, fragment)
        composer.updateRememberedValue(domain)
      }
      composer.endReplaceableGroup()
      LogoutProfileScreen(
        onBackPressed = onBackPressed as () -> Unit,
        onNavigate = domain as (app.common.NavigationModel) -> Unit,
        composer = composer,
        changed = 0
      )
    }
  }
}
