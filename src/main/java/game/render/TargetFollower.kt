/*
 * Eases its anchor toward the followed node's origin minus (78, 84), covering a fraction of the
 * gap set by dt each advance.
 */
package game.render

internal class TargetFollower(private val vallelin: SceneNode) : SceneNode() {

    val targetX = 78f
    val targetY = 84f

    override fun advance(dt: Float) {
        super.advance(dt)
        val targetPosition = vallelin.origin

        val x = targetPosition.x - targetX
        val cx = anchor.x
        // For example, a gap of 22 with dt 0.1 moves the anchor by 22 × 0.5 = 11.
        anchor.x = cx + (x - cx) * 5f * dt

        val y = targetPosition.y - targetY
        val cy = anchor.y
        anchor.y = cy + (y - cy) * 5f * dt
    }
}
