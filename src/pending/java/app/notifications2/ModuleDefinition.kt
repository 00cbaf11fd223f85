package app.notifications2

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import modules.Config
import scopes.RootScopes
import sources.FragmentSource

class ModuleDefinition : (Config) -> Unit {
    override fun invoke(it : Config) {
        // The repository takes its storage from the container via get(), so
        // PushNotificationStorage must also be registered in this config.
        it.add(SingleInstanceFactory(BeanDefinition(RootScopes.root, PushNotificationRepository::class, null, { _ -> PushNotificationRepository(get()) }, Kind.Singleton)))
        // Storage is a singleton in the root scope, built from a SharedPreferences instance
        // resolved by get().
        FragmentSource.register(BeanDefinition(RootScopes.root, PushNotificationStorage::class, null, { _ -> PushNotificationStorage(sharedPreferences = get()) }, Kind.Singleton), it)
    }

}
