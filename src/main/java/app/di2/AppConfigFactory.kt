package app.di2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.AppConfig
import org.koin.core.scope.Scope

/**
 * Koin definition body for the AppConfig singleton of ModuleDefinitions; p1 is the Koin Scope.
 */
class AppConfigFactory(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        val receiver: Scope = p1 as Scope
        return AppConfig(receiver.get(FirebaseRemoteConfig::class, null, null))
    }

}
