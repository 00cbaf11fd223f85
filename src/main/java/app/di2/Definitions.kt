/*
 * Builds the objects behind several Koin definitions. Each instance is fixed to one arity value,
 * and invoke uses it to pick a branch. In most branches p1 is the Scope that a definition runs in,
 * and dependencies come from unqualified scope.get calls, which fail if the type has no
 * definition. Branch 2 is different: it is a fold step over coroutine context elements.
 * ModuleDefinitions wraps instances such as Definitions(0), (1), (3) and (7) in beans.
 */
package app.di2

import app.analytics.login.FirebaseLoginEventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import debugflags.ui.DebugFlagsViewModel
import app.preferences2.DebugFlagStorage
import app.environment.EnvironmentConfig
import kotlinx.coroutines.ThreadContextElement
import linkpulse.LinkpulseApi
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playability.PosterUiMapper
import retrofit2.Retrofit
import state.SettingsHolder
import app.common.AppHelper
import app.common.PreferenceStore

class Definitions(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        // Any arity without a branch of its own, such as 7, falls to the else branch.
        when (this.arity)
        {
            0 ->
            {
                val scope: Scope = p1 as Scope
                return DebugFlagsViewModel(scope.get(DebugFlagStorage::class, null, null))
            }
            
            1 ->
            {
                val scope: Scope = p1 as Scope
                return EnvironmentConfig(scope.get(PreferenceStore::class, null, null))
            }
            
            2 ->
            {
                // Counts the thread context elements of a coroutine context
                if (p2 !is ThreadContextElement<*>)
                    return p1
                // If the fold starts at 0, the first element returns itself. The next step sees
                // that non-Int value, takes 1 and returns 2, and a third element returns 3.
                var limit: Int? = null
                if (p1 is Int)
                    limit = p1
                var prevLimitValue: Int = limit ?: 1
                if (prevLimitValue == 0)
                    return p2
                prevLimitValue++
                return prevLimitValue
            }
            
            3 ->
            {
                val scope: Scope = p1 as Scope
                return PosterUiMapper(scope.androidContext(), scope.get(AppHelper::class, null, null))
            }
            
            // p2 is the ParametersHolder from the get call, and it is passed through unchanged.
            4 -> return LibraryKoinModule.resolveBinding(p1 as Scope, p2 as ParametersHolder)
            5 ->
            {
                // The client is a new OkHttpClient rather than one from HttpClientFactory, with a
                // fixed base URL and no converter factory added.
                val builder: Retrofit.Builder = Retrofit.Builder()
                builder.baseUrl("https://log.medietall.no")
                builder.client(OkHttpClient())
                return builder.build().create(LinkpulseApi::class.java)
            }
            
            6 -> return SettingsHolder()
            else ->
            {
                val scope: Scope = p1 as Scope
                return FirebaseLoginEventLogger(scope.get(FirebaseAnalytics::class, null, null))
            }
        }
    }

}
