/*
 * Koin definition bodies chosen by arity; the Scope is the first argument, and the second argument
 * is ignored.
 */
package app.di2

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import debugmenu.SharedPreferencesHolder
import java.util.Date
import no.renrolor.tv.core.common.network.adapters.OffsetDateTimeAdapter
import no.renrolor.tv.core.network.adapters.DurationAdapter
import no.renrolor.tv.core.network.adapters.EnsuresBooleanAdapter
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Koin definition bodies for ModuleDefinitions. Arity 0 builds the SharedPreferencesHolder, any
 * other arity (ModuleDefinitions uses 1) the container's shared Moshi.
 */
class PreferencesFactory(val arity: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        when (this.arity)
        {
            0 ->
            {
                // A first argument that is not a Scope throws ClassCastException; the Moshi branch
                // never reads either argument.
                val receiver: Scope = p1 as Scope
                // The holder gets the scope's Android context and the shared preferences
                // registered in it.
                return SharedPreferencesHolder(receiver.androidContext(), receiver.get(SharedPreferences::class, null, null))
            }

            else ->
            {
                // The same adapters as the Moshi of installJsonAdapterFactory, in the same order.
                val moshiBuilder: Moshi.Builder = Moshi.Builder()
                // Moshi asks the added adapters in the order they were added and uses the first
                // one that handles a type, so the reflection factory is asked before the date,
                // offset date time, duration and boolean adapters below.
                moshiBuilder.add(KotlinJsonAdapterFactory())
                moshiBuilder.add(Date::class.java, Rfc3339DateJsonAdapter())
                moshiBuilder.add(OffsetDateTimeAdapter())
                moshiBuilder.add(DurationAdapter())
                moshiBuilder.add(EnsuresBooleanAdapter())
                return moshiBuilder.build()
            }
        }
    }

}
