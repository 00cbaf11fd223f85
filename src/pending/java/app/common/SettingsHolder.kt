package app.common

object SettingsHolder {
    val defaults = org.koin.core.module.Module(false).also(defaultSettings)
}
