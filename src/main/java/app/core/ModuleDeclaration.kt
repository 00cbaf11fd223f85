package app.core

import app.notifications.ModuleDefinition
import no.renrolor.tv.feature.notifications.PushNotificationHandler
import no.renrolor.tv.feature.notifications.PushNotificationTracker
import org.koin.core.module.Module

/**
 * Fills a Koin module with the definitions of one feature, picked by [id] (as app/notifications/
 * ModuleHolder asks for id 1): 1 is the push notifications' handler, built by ModuleDefinition's
 * branch 0, and the tracker it hands the received, opened and dismissed messages to.
 */
class ModuleDeclaration(private val id: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (id) {
            1 -> {
                module.single<PushNotificationHandler> { ModuleDefinition(0).invoke(this, it) as PushNotificationHandler }
                module.single<PushNotificationTracker> { PushNotificationTracker(get()) }
            }
        }
    }
}
