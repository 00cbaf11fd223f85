/*
 * Implements one Function1 whose behaviour is fixed by the kind given at construction, so a single
 * class serves several lambda roles. Each branch casts its argument to the type it expects, so a
 * mismatched argument throws ClassCastException. The serializer branch yields null for a
 * non-interface class with no serializer. The default branch adds two Koin singleton definitions
 * to the module passed in.
 */
package app.image2

import app.di.modules.ConfigFactory
import app.di.modules.ModuleFactory
import epg.SelrilixIdentifier
import me.NorvivoIntentProvider
import app.ui.modifiers.selrilixFocus
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull
import no.renrolor.innlogging.library.model.NrkConfig
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named

/**
 * The kind picks the branch: 0 returns Unit, 1 applies selrilixFocus, 2 resolves a serializer, and
 * any other value registers module definitions.
 */
@OptIn(KoinInternalApi::class, InternalSerializationApi::class)
internal class ModuleDispatchFunction(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> Unit
            1 -> {
                val it = p1 as SelrilixIdentifier
                selrilixFocus(it)
            }

            2 -> {
                val ref = p1 as KClass<*>
                // serializerOrNull is tried first; only interfaces without a serializer fall back
                // to a PolymorphicSerializer built for that class.
                val serializer = ref.serializerOrNull()
                    ?: if (ref.java.isInterface) {
                        PolymorphicSerializer(
                            ref
                        )
                    } else {
                        null
                    }
                serializer
            }

            else -> {
                // Registers both definitions as singletons in the root scope of the module.
                val module = p1 as Module
                // The definition is wrapped in a SingleInstanceFactory and indexed by its primary
                // type, so a lookup of NorvivoIntentProvider gets the instance built by
                // ModuleFactory(4).
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            scopeQualifier = named("_root_"),
                            primaryType = NorvivoIntentProvider::class,
                            qualifier = null,
                            definition = ModuleFactory(4),
                            kind = Kind.Singleton,
                        )
                    )
                )
                // NrkConfig is bound the same way through ConfigFactory(4); a null qualifier makes
                // both bindings unqualified.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            scopeQualifier = named("_root_"),
                            primaryType = NrkConfig::class,
                            qualifier = null,
                            definition = ConfigFactory(4),
                            kind = Kind.Singleton,
                        )
                    )
                )
                // Returns Unit so every kind yields a value to the caller.
                Unit
            }
        }
}
