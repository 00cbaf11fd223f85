package app.di2

import android.content.SharedPreferences
import app.context.ContextHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import featureflags.FeatureFlagStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Koin definition body for the FeatureFlagStore singleton of ModuleDefinitions; p1 is the Koin
 * Scope. The Android context is handed over wrapped in a ContextHolder, as in
 * installFeatureFlagsMainModule.
 */
class FeatureFlagStoreFactory(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        val receiver: Scope = p1 as Scope
        val contextHolder = ContextHolder()
        contextHolder.context = receiver.androidContext()
        return FeatureFlagStore(receiver.get(FirebaseRemoteConfig::class, null, null), receiver.get(SharedPreferences::class, null, null), contextHolder)
    }

}
