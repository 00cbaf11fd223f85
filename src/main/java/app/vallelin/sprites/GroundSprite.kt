/*
 * Each frame, sets the origin x to half of position.x divided by scale and fixes the origin y at
 * 50.
 */
package app.vallelin.sprites

import game.render.SceneNode

class GroundSprite : SceneNode() {
    override fun advance(elapsed: Float) {
        super.advance(elapsed)

        origin.x = position.x / scale / 2f
        origin.y = 50f
    }
}
