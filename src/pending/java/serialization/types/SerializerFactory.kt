/*
 * Provides a flag reader whose source depends on a numeric kind, plus static helpers that build
 * serializers for Kotlin and Java types, build JavaTypeAttributes and throw standard exceptions.
 * createClassSerializer matches a class against known list, set, map, entry, pair and triple types
 * and wraps argument serializers by position, falling back to platform serializers.
 * serializersForTypeArguments produces such lists, either throwing or returning null when an
 * argument has no serializer. When a single-type lookup finds nothing, it throws a
 * SerializationException that names the class.
 */
package serialization.types

import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.x5_2
import com.google.android.gms.internal.measurement.y5_2
import enums.EnumEntryList
import flags.FlagRegistry
import flags.FlagSource
import kotlinx.serialization.SerializationException
import serialization.core.JavaTypeSerializers
import serialization.core.Serializer
import serialization.core.SerializerLookup
import serialization.modules.SerializerModule
import serialization.primitives.HashMapSerializer
import serialization.primitives.HashSetSerializer
import serialization.primitives.LinkedHashMapSerializer
import serialization.primitives.LinkedHashSetSerializer
import serialization.primitives.ListSerializer
import serialization.primitives.MapEntrySerializer
import serialization.primitives.ObjectArraySerializer
import serialization.primitives.PairSerializer
import serialization.primitives.PlatformSerializers
import serialization.primitives.SerializerLookupSupport
import serialization.primitives.SerializerRegistry
import serialization.primitives.TripleSerializer
import sets.SetFactory
import typeparams.TypeParameterSource
import typesystem.TypeUsage
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

public class SerializerFactory(public val kind: Int) : FlagSource {
    /**
     * Each branch reads FlagRegistry.registered first and then fetches from a different holder.
     * For kind 3, the cast of x5_2.x.w.w to y5_2 throws ClassCastException if it holds another
     * type. Any kind other than 3 or 4, negatives included, takes the last branch and converts o()
     * to Int.
     */
    override fun read(): Any? = when (kind) {
        3 -> {
            val registered = FlagRegistry.registered
            (x5_2.x.w.w as y5_2).c()
        }
        4 -> {
            val registered = FlagRegistry.registered
            l5_2.x.get().R()
        }
        else -> {
            val registered = FlagRegistry.registered
            l5_2.x.get().o().toInt()
        }
    }

    public companion object {
        @JvmStatic
        public fun createEnumEntries(entries: Array<Enum<*>>): EnumEntryList<Enum<*>> = EnumEntryList(entries)

        /**
         * KClass equality matches only these exact classes. HashSet and HashMap get their own
         * serializers, while the interfaces and the LinkedHash classes share the linked ones. The
         * list needs one entry for lists, sets and arrays, two for maps, entries and pairs, and
         * three for Triple, or ArrayList indexing throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun createClassSerializer(
            kClass: KClass<*>,
            serializers: ArrayList<Serializer<Any?>>,
            elementClassifier: () -> Any?
        ): Serializer<*>? = when (kClass) {
            Collection::class, List::class, MutableList::class, ArrayList::class -> ListSerializer(serializers[0])
            HashSet::class -> HashSetSerializer(serializers[0])
            Set::class, MutableSet::class, LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
            HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
            Map::class, MutableMap::class, LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
            Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
            Pair::class -> PairSerializer(serializers[0], serializers[1])
            Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
            else -> {
                when {
                    // An array class gets its element class from elementClassifier. Any other
                    // class yields null, which the elvis below passes to PlatformSerializers along
                    // with every argument serializer.
                    kClass.java.isArray -> {
                        ObjectArraySerializer(elementClassifier() as KClass<Any>, serializers[0])
                    }
                    else -> null
                }
            }
        } ?: PlatformSerializers.forClass(kClass.java, *serializers.toTypedArray())

        /**
         * Declared as returning Unit, but it never returns because it always throws, as do the two
         * helpers below.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwIndexOutOfBounds(message: String) {
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun throwNoSuchElement(message: String) {
            throw NoSuchElementException(message)
        }

        @JvmStatic
        fun createJavaTypeAttributes(
            type: TypeUsage,
            isForAnnotationParameter: Boolean = false,
            isRaw: Boolean = false,
            typeParameter: TypeParameterSource? = null
        ): JavaTypeAttributes {
            // A null typeParameter leaves the set null; otherwise the set holds that one element.
            // Flexibility and defaultType keep the constructor defaults.
            val typeParameters = typeParameter?.let { SetFactory.of(it) }
            return JavaTypeAttributes(
                type,
                isRaw = isRaw,
                isForAnnotationParameter = isForAnnotationParameter,
                rawTypeParameters = typeParameters,
            )
        }

        @JvmStatic
        public fun serializerForKotlinType(
            module: SerializerModule,
            type: KType
        ): Serializer<Any?> {
            return SerializerLookup.byType(module, type, true)
                ?: throw SerializationException(SerializerLookupSupport.notRegisteredMessage(SerializerLookupSupport.kClassOf(type)))
        }

        @JvmStatic
        public fun serializerOrThrow(kClass: KClass<*>): Serializer<*> = serializerOrNull(kClass)
            ?: throw SerializationException(SerializerLookupSupport.notRegisteredMessage(kClass))

        /**
         * The platform lookup wins. The registry map is read only when that lookup returns null,
         * and a class found in neither yields null.
         */
        @JvmStatic
        public fun serializerOrNull(kClass: KClass<*>): Serializer<*>? =
            PlatformSerializers.forClass(kClass.java) ?: SerializerRegistry.serializersByClass[kClass] as Serializer<*>?

        @JvmStatic
        fun serializerForJavaType(
            module: SerializerModule,
            type: Type
        ): Serializer<Any?> = JavaTypeSerializers.forType(module, type, true)
            ?: throw SerializationException(SerializerLookupSupport.notRegisteredMessage(JavaTypeSerializers.rawClass(type).kotlin))

        /**
         * Both branches keep the order of types and return an empty list for empty input. With
         * failOnMissing, the first missing serializer throws. Without it, the first miss returns
         * null, so a partial list is never returned.
         */
        @JvmStatic
        fun serializersForTypeArguments(
            module: SerializerModule,
            types: List<KType>,
            failOnMissing: Boolean
        ): ArrayList<Serializer<Any?>>? =
            if (failOnMissing) {
                types.mapTo(ArrayList<Serializer<Any?>>(types.size)) { type -> serializerForKotlinType(module, type) }
            } else {
                val result = ArrayList<Serializer<Any?>>(types.size)
                for (t in types) {
                    val argumentSerializer = SerializerLookup.byType(module, t, false) ?: return null
                    result += argumentSerializer
                }
                result
            }
    }
}
