package app.vallelin.ui

/**
 * The holder whose Factory app/notifications/ModuleDefinition builds for id 3, without
 * arguments; nothing in the code base reads it beyond its construction.
 */
class ConfigProvider {
    class Factory
}
