/*
 * Preloads the main menu logo bitmap, sized to the logo view's current width and height with a 3
 * by 1 inner grid. It passes an ImageSetter as the callback, which sets the bitmap it receives on
 * that same logo view.
 */
package vallelin.intro

import app.resourceloader.BitmapCache
import android.graphics.Bitmap
import no.renrolor.tv.R
import no.renrolor.tv.feature.vallelin.ValleLinActivity

class MainMenuImageLoader(private val activity: ValleLinActivity, private val menu: IntroView) {

    suspend operator fun invoke() {
        BitmapCache.preloadBitmap(activity,
            R.drawable.main_menu_logo,
            ImageSetter(menu),
            menu.logo.width,
            menu.logo.height,
            20f,
            innerWidth = 3,
            innerHeight = 1,
        )
    }

    class ImageSetter(
        private val menu: IntroView,
    ) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            menu.logo.setImageBitmap(bitmap)
        }
    }
}
