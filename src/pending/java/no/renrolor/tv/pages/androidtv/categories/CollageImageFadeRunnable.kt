/*
 * A Runnable that animates the collage image back to its unfocused scale.
 */
package no.renrolor.tv.pages.androidtv.categories

class CollageImageFadeRunnable(private val view: CollageImageView) : Runnable {
    override fun run() {
        view.animateScale(scaleUp = false)
    }
}
