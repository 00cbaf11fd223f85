package ui.animation

/**
 * A damped spring in three dimensions. Each update pulls [value] towards the rest point (0, 0, 0)
 * by [stiffness] and loses the [damping] share of the velocity, so a value started at (1, 1, 1)
 * wobbles and settles at zero.
 */
class Motion(val value: Vector3) {
    private val velocity = Vector3(0f, 0f, 0f)
    var stiffness = 0.1f
    var damping = 0.15f

    fun update() {
        velocity.x = velocity.x * (1f - damping) - value.x * stiffness
        velocity.y = velocity.y * (1f - damping) - value.y * stiffness
        velocity.z = velocity.z * (1f - damping) - value.z * stiffness
        value.x += velocity.x
        value.y += velocity.y
        value.z += velocity.z
    }
}
