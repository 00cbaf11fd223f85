/*
 * Preloads the main menu scene bitmap with a 25 blur radius and a 1 by 2 inner grid, then builds a
 * sprite effect from it and adds it to the scene view. Both sizes scale with the menu's height: a
 * 1000 px tall menu gives 211 by 206, truncated by toInt.
 */
package vallelin.intro

import app.resourceloader.BitmapCache
import animation.DrawableBitmapEffect
import android.graphics.Bitmap
import android.graphics.PointF
import no.renrolor.tv.R
import no.renrolor.tv.feature.vallelin.ValleLinActivity

class MainMenuSceneLoader(
    private val activity: ValleLinActivity,
    private val menu: IntroView,
) {

    suspend operator fun invoke() {
        BitmapCache.preloadBitmap(
            context = activity,
            resId = R.drawable.main_menu_scene,
            callback = SceneSpriteCallback(menu, activity),
            width = (menu.height.toFloat() * .211f).toInt(),
            height = (menu.height.toFloat() * .206f).toInt(),
            blurRadius = 25f,
            innerWidth = 1,
            innerHeight = 2,
        )
    }

    class SceneSpriteCallback(
        private val menu: IntroView,
        private val activity: ValleLinActivity,
    ) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            menu.scene.apply {
                // PointF(21.1f, 20.6f) is the 0.211 and 0.206 sizing fractions times 100. The
                // paint starts fully transparent at alpha 0.
                DrawableBitmapEffect(
                    PointF(21.1f, 20.6f),
                    bitmap,
                    IntroView.PaintFactory.createAdditivePaint().apply { this.alpha = 0 },
                    activity.getDrawable(
                        R.drawable.main_menu_sprite
                    )!!,
                ).apply {
                    this.childCount = 255
                    this.origin.set(30f, 25f)
                    addRenderable(this)
                }
            }
        }
    }
}
