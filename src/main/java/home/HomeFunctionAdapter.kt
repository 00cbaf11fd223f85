package home

import app.di5.NetworkModule
import app.region.PreferencesHolder
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.ext.getFullName
import app.plug.SimplePlug

// Several small lambdas share this class; the id selects which one runs.
class HomeFunctionAdapter (
    private val id: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (id) {
        // Id 0 is an identity cast; a non-Int argument throws ClassCastException.
        0 -> p1 as Int
        1 -> {
            // Only Reference plugs yield a reference; every other plug maps to null.
            when (val plug = p1 as SimplePlug) {
                is SimplePlug.Value -> null
                is SimplePlug.Reference -> plug.reference
                is SimplePlug.ChildrenVelviBexSimplePlug -> null
            }
        }

        2 -> {
            val module = p1 as Module
            // Registers PreferencesHolder as a single definition built by NetworkModule(3); the
            // call returns Unit.
            module.single<PreferencesHolder> { NetworkModule(3).invoke(this, it) as PreferencesHolder }
            Unit
        }

        else -> {
            // Every id other than 0, 1 and 2 falls here, so it expects a KClass.
            val kClass = p1 as KClass<*>
            kClass.getFullName()
        }
    }
}
