package mycontent2

import org.koin.core.module.Module

/** Module filled with the definitions registered by [MyContentKoinModule]. */
val module: Module = Module().also(MyContentKoinModule(0) as Function1<Module, Unit>)
