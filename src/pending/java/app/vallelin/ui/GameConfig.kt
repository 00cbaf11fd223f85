package app.vallelin.ui

/**
 * Holds the single config instance, created once when the object is first used.
 */
object GameConfig {
    @JvmField
    val config: xj.a_2

    init {
        // Applies the declarations to a freshly created instance
        val declaration: (xj.a_2) -> Unit = {}
        // The declaration runs before the instance is published to config.
        val created = xj.a_2(0)
        declaration(created)
        config = created
    }

    class Component : Yh.a_2
}
