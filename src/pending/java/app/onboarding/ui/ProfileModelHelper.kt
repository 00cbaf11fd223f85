package app.onboarding.ui

import java.util.TreeMap
import kotlin.reflect.KClass
import app.login4.LoginRepository2
import app.profile.data.ProfileDataSource
import app.profile.data.activeProfile
import app.profile.data.getChildPlacement
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.InlineClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.MultiFieldValueClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.ValueClassRepresentation
import kotlinx.serialization.descriptors.SerialDescriptor

class ProfileModelHelper : com.google.gson.internal.ObjectConstructor<Any> {
    /**
     * Each call returns a new, empty map sorted by key.
     */
    override fun construct(): Any = TreeMap<Any, Any>()

    companion object {
        @JvmStatic
        suspend fun appendAvatarPickerNavigationModel(
            loginRepository: LoginRepository2,
            profileDataSource: ProfileDataSource,
            navModel: NavigationModelPortable,
            includeAvatar: Boolean
        ): NavigationModelPortable {
            val activeProfile = loginRepository.session.activeProfile
            // Without an active profile, or when getChildPlacement is false, the model is returned
            // unchanged.
            if (activeProfile == null || !loginRepository.session.getChildPlacement()) {
                return navModel
            }
            // The model is wrapped with the avatar step only if createProfile returns true;
            // otherwise it is returned as given.
            if (profileDataSource.createProfile(activeProfile)) {
                return AvatarNavigationModelPortable(
                    activeProfile.profileId,
                    navModel,
                    includeAvatar
                )
            }
            return navModel
        }

        // Gives the KClass for cc.b_2, looks through B0_2 recursively, and returns null for
        // anything else.
        @JvmStatic
        fun SerialDescriptor.unwrapClassId(): KClass<*>? =
            when (this) {
                is cc.b_2 -> b
                is serialization.primitives.B0_2 -> a.unwrapClassId()
                else -> null
            }

        // Null when the descriptor yields no class.
        @JvmStatic
        fun kotlinx.serialization.modules.SerializersModule.resolveDescriptor(descriptor: SerialDescriptor): SerialDescriptor? =
            descriptor.unwrapClassId()?.let { getContextual(it, emptyList()) }?.descriptor

        @JvmStatic
        fun Sa.b_2.createInlineClassRepresentation(
            nameResolver: Ua.c_2,
            typeTable: Ua.g_2,
            typeDeserializer: mb.g_2,
            unwrapType: mb.h_2
        ): ValueClassRepresentation<*>? {
            // A non-empty V list is handled before the single-field flag bit, so it takes
            // precedence.
            return when {
                V.size > 0 -> {
                    val underlyingPropertyNames =
                        V.map { NameResolverUtilKt.getName(nameResolver, it) }

                    // Types come either as ids into the type table or inline, never both
                    val typeCounts = Y.size to X.size
                    // Either the type ids or the inline types must match the name count and the
                    // other list must be empty. For example, 3 names, 3 ids and 0 inline types
                    // resolve the ids through the type table; 3 names with 2 ids throws.
                    val underlyingTypes =
                        when (typeCounts) {
                            underlyingPropertyNames.size to 0 ->
                                Y.map { typeTable.a(it) }

                            0 to underlyingPropertyNames.size ->
                                X

                            else ->
                                throw IllegalStateException(
                                    "class ${NameResolverUtilKt.getName(nameResolver, A)} has illegal " +
                                            "multi-field value class representation"
                                )
                        }

                    // Names and types are paired by position.
                    MultiFieldValueClassRepresentation(
                        underlyingPropertyNames
                            .zip(underlyingTypes.map { typeDeserializer.invoke(it) })
                    )
                }

                (y and 8) == 8 -> {
                    val underlyingPropertyName =
                        NameResolverUtilKt.getName(nameResolver, S)
                    // Bit 0x10 selects the inline type, otherwise bit 0x20 selects the type-table
                    // id; when both are set the inline form wins.
                    val underlyingProtoType =
                        when {
                            (y and 0x10) == 16 -> T
                            (y and 0x20) == 32 -> typeTable.a(U)
                            else -> null
                        }
                    // With no proto type, the type comes from unwrapType using the property name;
                    // if that is null too, this throws.
                    val underlyingType: kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker =
                        underlyingProtoType?.let { typeDeserializer.invoke(it) as kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker? }
                            ?: unwrapType.invoke(underlyingPropertyName) as kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker?
                            ?: throw IllegalStateException(
                                "cannot determine underlying type for value class ${
                                    NameResolverUtilKt.getName(nameResolver, A)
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

        @JvmStatic
        fun createValueClassDescriptor(
            descriptor: cc.f_2,
            context: KClass<*>
        ): cc.b_2 =
            cc.b_2(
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
            // With no arguments this calls the no-argument isIsolated reflectively; the null
            // receiver makes it a static call.
            return android.os.Process::class.java
                .getDeclaredMethod("isIsolated", *parameterTypes)
                .invoke(null, *values)
        }
    }
}
