package app.common

import org.koin.core.module.Module

/**
 * Registers the activity registry itself, so its activity reference can be injected.
 */
val defaultFeatureRegistry: (Module) -> Unit = { module ->
    module.single { ActivityRegistry }
}
