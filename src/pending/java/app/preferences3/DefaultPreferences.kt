package app.preferences3

import app.registry.Config
import home.HomeFunctionAdapter

object DefaultPreferences {
    /**
     * Built once, on first access to the object, and shared afterwards.
     */
    val preferences: Config = Config(0).also { HomeFunctionAdapter(2).invoke(it) }
}
