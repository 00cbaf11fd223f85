package mycontent2

import app.startup.definitionRegistrations
import org.koin.core.module.Module

/** Module filled with the definitions registered by [definitionRegistrations]. */
val module: Module = Module(false).also { it.includes(definitionRegistrations) }
