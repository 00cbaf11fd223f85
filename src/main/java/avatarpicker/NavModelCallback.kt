/*
 * Converts a shared navigation model to a TV one and forwards it to the main screen navigator,
 * dropping it when the conversion yields null.
 */
package avatarpicker

import app.navigation.tv.MainScreenNavigate
import app.common.NavigationModel

class NavModelCallback(private val onNavigate: MainScreenNavigate, private val kind: Int) : (NavigationModel) -> Unit {
	override fun invoke(navModel: NavigationModel) {
		navModel.createTvNavigationModel()?.let { onNavigate.invoke(it) }
	}
}
