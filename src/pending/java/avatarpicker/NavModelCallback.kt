package avatarpicker

import app.navigation.tv.MainScreenNavigate
import common.PortableNavModel

class NavModelCallback(private val onNavigate: MainScreenNavigate, private val kind: Int) : (PortableNavModel) -> Unit {
	override fun invoke(navModel: PortableNavModel) {
		// Models with no tv form are dropped without navigating.
		navModel.tvModel()?.let { onNavigate.invoke(it) }
	}
}
