package app.vallelin.ui

/**
 * Holds the single config instance, created once when the object is first used.
 */
object GameConfig {
    @JvmField
    val config: org.koin.core.module.Module

    init {
        // Applies the declarations to a freshly created instance
        val declaration: (org.koin.core.module.Module) -> Unit = {}
        // The declaration runs before the instance is published to config.
        val created = org.koin.core.module.Module(false)
        declaration(created)
        config = created
    }

    class Component : org.koin.core.component.KoinComponent
}
