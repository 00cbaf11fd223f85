/*
 * Registers two lazily created singletons in the Koin module under the root scope qualifier: the
 * repository, built from a resolved storage, and the storage, built from resolved
 * SharedPreferences.
 */
package app.notifications2

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import org.koin.core.qualifier.named

@OptIn(KoinInternalApi::class)
class ModuleDefinition : (Module) -> Unit {
    override fun invoke(it : Module) {
        // The repository's dependency is looked up when it is first created, so registering it
        // before the storage is fine.
        it.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), PushNotificationRepository::class, null, { _ -> PushNotificationRepository(get()) }, Kind.Singleton)))
        it.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), PushNotificationStorage::class, null, { _ -> PushNotificationStorage(sharedPreferences = get()) }, Kind.Singleton)))
    }

}
