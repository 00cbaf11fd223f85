package app.notifications2

import modules.Config

/**
 * Built once when first read; both push beans are registered into this config.
 */
val PushModule : Config = Config(0).apply { ModuleDefinition().invoke(this) }
