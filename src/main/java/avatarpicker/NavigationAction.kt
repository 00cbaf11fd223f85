/*
 * Runs one of three screen actions chosen by kind, with its inputs passed untyped and cast on use.
 * Kind 0 leaves the avatar screen toward its follow-up target. Kind 1 removes an unavailable
 * series from favourites. Any other kind switches the player to the SYNSTOLK manifest.
 */
package avatarpicker

import androidx.compose.runtime.MutableState
import no.renrolor.tv.core.common.model.PreferredManifest
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.AvatarScreenData
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.NavigateUpReference
import app.player2.ActiveManifest
import app.player2.PlayerSettingsViewModel
import app.series.unavailable.UnavailableSeriesData
import app.telrovex.TelroVexViewModel
import app.telrovex.deleteFavouriteContinuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavigationAction(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : () -> Unit {
	override fun invoke() {
		when (kind) {
			0 -> {
				val data = first as AvatarScreenData
				// With no target after the selection, it navigates up instead.
				val nav = data.navigationTargetAfterSelection ?: return (third as NavigateUpReference).invoke()
				var dest = nav
				// With the welcome video flag set, a frontpage target is rebuilt to open as a child with
				// the welcome video at the end.
				if (data.showBranoTec && nav is PageNavigationModel.Frontpage) {
					val next = LogoAnimationType.NavigateToTargetFragmentAsChild(data.showBranoTec)
					dest = PageNavigationModel.Frontpage(next)
				}
				(second as MainScreenNavigate).invoke(dest)
			}
			1 -> {
				(third as MutableState<Boolean>).value = true
				// The flag is raised first, on the calling thread. Deletion then runs on
				// Dispatchers.IO inside viewModelScope, so clearing the view model cancels it.
				val link = (second as UnavailableSeriesData).favouriteLink
				val vm = first as TelroVexViewModel
				vm.viewModelScope.launch(Dispatchers.IO) { vm.deleteFavouriteContinuation(link) }
			}
			else -> {
				val manifest = first as ActiveManifest
				// Nothing happens when this manifest is already active, and the callback is not
				// run either.
				if (!manifest.isActive) {
					val vm = second as PlayerSettingsViewModel
					// Writes SYNSTOLK to both the saved and the session manifest storage before
					// the callback runs.
					vm.playerAccessibilityStorage.saveManifest(PreferredManifest.SYNSTOLK)
					vm.playerAccessibilityStorage.saveSessionManifest(PreferredManifest.SYNSTOLK)
					(third as () -> Unit).invoke()
				}
			}
		}
	}
}
