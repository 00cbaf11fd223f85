package mycontent2

import app.registry.Config

/** Module filled with the definitions registered by [MyContentKoinModule]. */
val module: Config = Config(0).also(MyContentKoinModule(0) as Function1<Config, Unit>)
