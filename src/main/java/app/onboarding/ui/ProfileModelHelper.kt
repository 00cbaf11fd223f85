/*
 * Groups static helpers in the companion, and the class itself serves Gson as an object
 * constructor. AppendAvatarPickerContinuation calls the avatar step, which checks the session and
 * may wrap a navigation model in an avatar picker model. Another pair turns a class into a
 * ContextDescriptor and back, then asks a serializers module for the contextual descriptor of that
 * class. The value class builder reads Kotlin metadata, and for multi-field value classes it
 * relies on the private properties at the bottom, which take the underlying properties from the
 * primary constructor's parameters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding.ui

import java.util.TreeMap
import kotlin.reflect.KClass
import app.login4.LoginRepository
import app.profile.data.ProfileDataSource
import app.profile.data.activeProfile
import app.profile.data.hasPlaceholderAvatar
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.InlineClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.MultiFieldValueClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.ValueClassRepresentation
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker

class ProfileModelHelper : com.google.gson.internal.ObjectConstructor<Any> {
    /**
     * Each call gives a fresh empty TreeMap, so entries stay sorted by the keys' natural order and
     * the keys must be comparable with one another.
     */
    override fun construct(): Any = TreeMap<Any, Any>()

    companion object {
        @JvmStatic
        suspend fun appendAvatarPickerNavigationModel(
            loginRepository: LoginRepository,
            profileDataSource: ProfileDataSource,
            navModel: NavigationModelPortable,
            includeAvatar: Boolean
        ): NavigationModelPortable {
            val activeProfile = loginRepository.session.activeProfile
            // Without an active profile, or when hasPlaceholderAvatar is false, the model is returned
            // unchanged.
            if (activeProfile == null || !loginRepository.session.hasPlaceholderAvatar) {
                return navModel
            }
            // The avatar model is built only when createProfile returns true. It keeps the profile
            // id and wraps the original navModel together with includeAvatar.
            if (profileDataSource.createProfile(activeProfile)) {
                return AvatarNavigationModelPortable(
                    activeProfile.profileId,
                    navModel,
                    includeAvatar
                )
            }
            return navModel
        }

        // Gives the KClass for ContextDescriptor, looks through SerialDescriptorForNullable recursively, and returns null for
        // anything else.
        @JvmStatic
        fun SerialDescriptor.unwrapClassId(): KClass<*>? =
            when (this) {
                is ContextDescriptor -> kClass
                is SerialDescriptorForNullable -> original.unwrapClassId()
                else -> null
            }

        // Looks up a contextual serializer for the class unwrapped from the descriptor, with no
        // type-argument serializers, and returns that serializer's descriptor. The result is null
        // when nothing unwraps or no serializer is registered for the class.
        @JvmStatic
        fun kotlinx.serialization.modules.SerializersModule.resolveDescriptor(descriptor: SerialDescriptor): SerialDescriptor? =
            descriptor.unwrapClassId()?.let { getContextual(it, emptyList()) }?.descriptor

        @JvmStatic
        fun ProtoBuf.Class.createInlineClassRepresentation(
            nameResolver: NameResolver,
            typeTable: TypeTable,
            typeDeserializer: (ProtoBuf.Type) -> RigidTypeMarker,
            unwrapType: (Name) -> RigidTypeMarker?
        ): ValueClassRepresentation<*>? {
            // At most one branch applies. The multi-field name list is empty whenever the inline
            // property name is present, so such a class takes the second branch. A value class
            // without that name takes the first branch if its primary constructor has parameters,
            // and anything else gives null.
            return when {
                multiFieldValueClassUnderlyingNameList.size > 0 -> {
                    val underlyingPropertyNames =
                        multiFieldValueClassUnderlyingNameList.map { NameResolverUtilKt.getName(nameResolver, it) }

                    // Types come either as ids into the type table or inline, never both
                    val typeCounts = multiFieldValueClassUnderlyingTypeIdList.size to multiFieldValueClassUnderlyingTypeList.size
                    // Both lists must line up with the names. For two properties, counts (2, 0)
                    // read both types from the type table by id, (0, 2) use the inline types, and
                    // a mix such as (1, 1) throws.
                    val underlyingTypes =
                        when (typeCounts) {
                            underlyingPropertyNames.size to 0 ->
                                multiFieldValueClassUnderlyingTypeIdList.map { typeTable.get(it) }

                            0 to underlyingPropertyNames.size ->
                                multiFieldValueClassUnderlyingTypeList

                            else ->
                                throw IllegalStateException(
                                    "class ${NameResolverUtilKt.getName(nameResolver, fqName)} has illegal " +
                                            "multi-field value class representation"
                                )
                        }

                    // Because mixed lists are ruled out, position i in either list comes from the
                    // same constructor parameter, so zip pairs each name with its own type.
                    MultiFieldValueClassRepresentation(
                        underlyingPropertyNames
                            .zip(underlyingTypes.map { typeDeserializer.invoke(it) })
                    )
                }

                hasInlineClassUnderlyingPropertyName() -> {
                    val underlyingPropertyName =
                        NameResolverUtilKt.getName(nameResolver, inlineClassUnderlyingPropertyName)
                    val underlyingProtoType =
                        when {
                            // An inline type takes precedence over a type id when both are set.
                            hasInlineClassUnderlyingType() -> inlineClassUnderlyingType
                            hasInlineClassUnderlyingTypeId() -> typeTable.get(inlineClassUnderlyingTypeId)
                            else -> null
                        }
                    // If no proto type is found, or the deserializer yields null, the type comes
                    // from unwrapType for the property name. The method throws only when that also
                    // gives null.
                    val underlyingType: kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker =
                        underlyingProtoType?.let { typeDeserializer.invoke(it) as kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker? }
                            ?: unwrapType.invoke(underlyingPropertyName) as kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker?
                            ?: throw IllegalStateException(
                                "cannot determine underlying type for value class ${
                                    NameResolverUtilKt.getName(nameResolver, fqName)
                                } " +
                                        "with property $underlyingPropertyName"
                            )

                    InlineClassRepresentation(
                        underlyingPropertyName,
                        underlyingType
                    )
                }

                else -> null
            }
        }

        // The result carries context as its class, so calling unwrapClassId on it gives that
        // KClass back.
        @JvmStatic
        fun createValueClassDescriptor(
            descriptor: SerialDescriptor,
            context: KClass<*>
        ): SerialDescriptor =
            ContextDescriptor(
                descriptor,
                context
            )

        @JvmStatic
        fun isProcessIsolated(vararg arguments: com.google.android.gms.internal.common.zzj): Any? {
            val parameterTypes = arrayOfNulls<Class<*>>(arguments.size)
            val values = arrayOfNulls<Any>(arguments.size)
            if (arguments.isNotEmpty()) {
                arguments[0]
                throw NullPointerException()
            }
            // With no arguments both arrays are empty, so this finds the parameterless static
            // isIsolated on android.os.Process and invokes it with a null receiver, returning its
            // boxed result.
            return android.os.Process::class.java
                .getDeclaredMethod("isIsolated", *parameterTypes)
                .invoke(null, *values)
        }
    }
}

// The kotlin-reflect on the classpath no longer stores a multi-field value class's underlying
// properties as lists of their own; they are the parameters of its primary constructor.
private val ProtoBuf.Class.multiFieldValueClassParameters: List<ProtoBuf.ValueParameter>
    get() =
        if (!hasInlineClassUnderlyingPropertyName() && Flags.IS_VALUE_CLASS.get(flags)) {
            // Only a value class without an inline underlying property name qualifies. Its primary
            // constructor is the first one not flagged secondary, and if there is none the list is
            // empty.
            constructorList.firstOrNull { !Flags.IS_SECONDARY.get(it.flags) }?.valueParameterList.orEmpty()
        } else {
            emptyList()
        }

/**
 * Each name is an index into the string table, resolved later through the NameResolver.
 */
private val ProtoBuf.Class.multiFieldValueClassUnderlyingNameList: List<Int>
    get() = multiFieldValueClassParameters.map { it.name }

/**
 * A parameter that has neither a type id nor an inline type appears in neither list, so the counts
 * stop matching the names and the representation builder throws.
 */
private val ProtoBuf.Class.multiFieldValueClassUnderlyingTypeIdList: List<Int>
    get() = multiFieldValueClassParameters.filter { it.hasTypeId() }.map { it.typeId }

private val ProtoBuf.Class.multiFieldValueClassUnderlyingTypeList: List<ProtoBuf.Type>
    get() = multiFieldValueClassParameters.filter { it.hasType() }.map { it.type }
