/*
 * Collects static helpers for two areas: Compose scaffolding for navigation entries and
 * live-program overlays, and reflection support for calling Kotlin members whose receivers,
 * parameters or results are inline classes. The two instance methods satisfy FragmentSource and
 * FlagSupplier by returning objects fetched from static sources. On the reflection side,
 * receiverTypeOf finds a callable's receiver type, inlineClassOrNull and inlineClassOf turn it
 * into a Java class, and unboxMethod with unboxReceiverIfNeeded extract the wrapped value.
 * wrapForInlineClasses decides whether a caller needs an InlineAwareCaller around it.
 * ProvideOwners must enclose ProvideSaveableState so that the latter's viewModel lookup resolves
 * against the navigation entry.
 */
package app.di.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di3.LiveProgram
import app.livetv2.LocalLiveProgramUpdater
import app.login3.consoleProjectUrl
import app.preview.LocalPreviewMode
import app.ref.WeakRef
import app.theme.LocalAppColors
import app.theme.LocalSelrilixColors
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.NotStartedOverlayUiModel
import builtins.BuiltInTypes
import calls.BoundMemberCaller
import calls.InlineAwareCaller
import calls.MemberCaller
import com.google.android.gms.internal.measurement.l5_2
import config.SharedConfig
import descriptors.BoundCallable
import descriptors.CallableDecl
import descriptors.ClassDecl
import descriptors.Declaration
import descriptors.FunctionDecl
import descriptors.ParameterDecl
import descriptors.PropertyDecl
import diagnostics.ErrorSink
import inject.FragmentSource
import javadescriptors.JavaClassDecl
import javadiagnostics.JavaErrorSink
import jvmnames.JvmTypeName
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import mapping.JavaTypeMapping
import measurement.FlagRegistry
import measurement.FlagSupplier
import names.Identifier
import naming.classId
import naming.fqNameSafe
import navigation.NavEntry
import navstate.EntryIdViewModel
import reflect.overrides.OverrideCollector
import reflection.ReflectionClasses
import resolve.InlineClassChecks
import resolve.OverrideResolver
import runtime.ClassDescriptors
import saveable.ListBackedSaver
import saveable.SaveWrapper
import saveable.SaveableHolder
import saveable.Savers
import signatures.TypeSignatures
import typeconfig.TypeMappingConfig
import types.TypeNullability
import types.TypeRef
import uinode.TreeNode
import java.io.IOException
import java.lang.reflect.Method
import java.util.AbstractCollection

class ExplanationTextBlock : FragmentSource<Any>, FlagSupplier {

    /**
     * The FlagRegistry.entries expression is evaluated and its result discarded before the value
     * is fetched from the static supplier chain.
     */
    override fun launch(): Any {
        FlagRegistry.entries
        return l5_2.x.get().P()
    }

    /**
     * Returns the SharedConfig instance after passing it to consoleProjectUrl, whose own result is
     * discarded.
     */
    override fun get(): Any {
        val config = SharedConfig.getInstance()
        consoleProjectUrl(config)
        return config
    }

    companion object {

        /**
         * Makes the navigation entry the view-model store, lifecycle and saved-state owner for
         * everything below, then adds saveable state. ProvideSaveableState has to run inside this
         * provider so its viewModel call is scoped to this entry rather than to an outer owner.
         */
        @Composable
        @JvmStatic
        fun ProvideOwners(entry: NavEntry, holder: SaveableHolder, content: @Composable () -> Unit) {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides entry,
                LocalLifecycleOwner provides entry,
                LocalSavedStateRegistryOwner provides entry,
            ) {
                ProvideSaveableState(holder, content)
            }
        }

        @Composable
        @JvmStatic
        fun ProvideSaveableState(holder: SaveableHolder, content: @Composable () -> Unit) {
            // The factory runs only when the entry has no EntryIdViewModel yet.
            // createSavedStateHandle builds the handle from the entry's creation extras, so state
            // kept in that handle is restored along with the entry.
            val viewModel = viewModel<EntryIdViewModel>(
                factory = viewModelFactory {
                    initializer { EntryIdViewModel(createSavedStateHandle()) }
                },
            )
            // Reassigned on every recomposition, so the view model always refers to the holder
            // currently passed in.
            viewModel.holderRef = WeakRef(holder)
            // Saveable state under this entry is keyed by the view model's id, which ties it to
            // this entry for as long as the view model exists.
            holder.ProvideState(viewModel.id, content)
        }

        /**
         * Concatenates the parameter descriptors inside parentheses with no separator, then
         * appends the return descriptor. If descriptorOf yields JVM field descriptors, foo(int,
         * String) returning void gives foo(ILjava/lang/String;)V.
         */
        @JvmStatic
        fun methodSignature(method: Method): String {
            val name = method.name
            val parameterTypes = method.parameterTypes
            val parameters = parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") {
                ClassDescriptors.descriptorOf(it)
            }
            val returnType = method.returnType
            return name + parameters + ClassDescriptors.descriptorOf(returnType)
        }

        /**
         * A null source is ignored. Only IOException from close is swallowed; any other exception
         * still propagates.
         */
        @JvmStatic
        fun closeQuietly(dataSource: androidx.media3.datasource.a_2?) {
            if (dataSource != null) {
                try {
                    dataSource.close()
                } catch (e: IOException) {
                    // Closing is best-effort; the failure is ignored.
                }
            }
        }

        /**
         * Returns the receiver unchanged unless its receiver type maps to an inline class, in
         * which case the wrapped value is obtained by invoking unbox-impl on it through
         * reflection. Properties that InlineClassChecks reports as the underlying property are
         * skipped, and their receiver is returned as is.
         */
        @JvmStatic
        fun unboxReceiverIfNeeded(receiver: Any?, descriptor: CallableDecl): Any? {
            var result = receiver
            if (descriptor !is PropertyDecl || !InlineClassChecks.isUnderlyingProperty(descriptor)) {
                val receiverType = receiverTypeOf(descriptor)
                if (receiverType != null) {
                    val inlineClass = inlineClassOrNull(receiverType)
                    if (inlineClass != null) {
                        result = unboxMethod(inlineClass, descriptor).invoke(receiver)
                    }
                }
            }
            return result
        }

        /**
         * Returns the caller untouched only when needsWrapping is false, no value parameter and no
         * return type is an inline class, and the receiver does not force wrapping. Every other
         * case wraps the caller in InlineAwareCaller together with the descriptor and the
         * isDefault flag.
         */
        @JvmStatic
        fun wrapForInlineClasses(
            caller: MemberCaller<*>,
            descriptor: FunctionDecl,
            isDefault: Boolean,
        ): MemberCaller<*> {
            if (!InlineClassChecks.needsWrapping(descriptor)) {
                val valueParameters = descriptor.valueParameters
                val hasInlineParameter = valueParameters.any { InlineClassChecks.isInlineClassType(it.type) }
                if (!hasInlineParameter) {
                    val returnType = descriptor.returnType
                    // A null return type counts as not inline. For a BoundMemberCaller the
                    // receiver type is never checked; for other callers a missing receiver type
                    // also counts as not inline.
                    if ((returnType == null || !InlineClassChecks.isInlineClassType(returnType)) &&
                        (caller is BoundMemberCaller ||
                            receiverTypeOf(descriptor)?.let { InlineClassChecks.isInlineClassType(it) } != true)
                    ) {
                        return caller
                    }
                }
            }
            return InlineAwareCaller(caller, descriptor, isDefault)
        }

        /**
         * Annotations with zero or several constructors yield null, as does a name that matches no
         * parameter. When a parameter matches, the first one found wins.
         */
        @JvmStatic
        fun getAnnotationParameterByName(name: Identifier, annotationClass: ClassDecl): ParameterDecl? {
            val constructors = annotationClass.constructors
            if (constructors.size != 1) {
                return null
            }
            for (parameter in constructors.iterator().next().valueParameters) {
                if (parameter.name == name) {
                    return parameter
                }
            }
            return null
        }

        /**
         * An extension receiver takes precedence over a dispatch receiver. For a dispatch
         * receiver, a BoundCallable reports that receiver's own type, and any other callable
         * reports the default type of its containing class. A container that is not a ClassDecl,
         * or a callable with no receiver at all, gives null.
         */
        @JvmStatic
        fun receiverTypeOf(descriptor: CallableDecl): TypeRef? {
            val extensionReceiver = descriptor.extensionReceiver
            val dispatchReceiver = descriptor.dispatchReceiver
            if (extensionReceiver != null) {
                return extensionReceiver.type
            }
            if (dispatchReceiver != null) {
                if (descriptor is BoundCallable) {
                    return dispatchReceiver.type
                }
                // Otherwise the receiver is the containing class.
                val classDescriptor = descriptor.container as? ClassDecl
                if (classDescriptor != null) {
                    return classDescriptor.defaultType
                }
            }
            return null
        }

        /**
         * A missing method surfaces as KotlinReflectionInternalError naming both the class and the
         * callable, instead of as a checked NoSuchMethodException.
         */
        @JvmStatic
        fun unboxMethod(inlineClass: Class<*>, descriptor: CallableDecl): Method {
            try {
                // Inline classes expose their wrapped value through this generated method.
                return inlineClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw KotlinReflectionInternalError(
                    "No unbox method found in inline class: " + inlineClass + " (calling " + descriptor + ")"
                )
            }
        }

        /**
         * Returns true only for a node that has a root node and either has no parent, has a parent
         * without a root node, or is detached. A node without a root node always gives false.
         */
        @JvmStatic
        fun isOutermostRoot(node: TreeNode): Boolean {
            if (node.rootNode != null) {
                val parent = node.parentNode()
                if (parent?.rootNode == null || node.layoutState.isDetached) {
                    return true
                }
            }
            return false
        }

        /**
         * Adapts a save and restore pair into a ListBackedSaver by wrapping save in SaveWrapper
         * and casting restore to accept Any. The cast is unchecked, so restore has to receive the
         * list that save produced. The Savers.defaultSaver read is discarded.
         */
        @JvmStatic
        fun listSaver(
            restore: (List<Any?>) -> Any?,
            save: Function2<Any?, Any?, List<Any?>>,
        ): ListBackedSaver {
            val saveWrapper = SaveWrapper(save)
            @Suppress("UNCHECKED_CAST")
            val restoreAny = restore as (Any) -> Any?
            Savers.defaultSaver
            return ListBackedSaver(restoreAny, saveWrapper)
        }

        /**
         * Preview mode gets no overlay. Otherwise the program state is seeded once per
         * liveProgram, and the model is rebuilt only when the colors or the state value change.
         * Refresh is relaunched whenever that value changes, so the updater can keep writing new
         * values into programState.
         */
        @Composable
        @JvmStatic
        fun rememberLiveOverlay(liveProgram: LiveProgram): LiveOverlayUiModel? {
            if (LocalPreviewMode.current) {
                return null
            }
            val updater = LocalLiveProgramUpdater.current
            val programState = remember(liveProgram) { mutableStateOf(updater.initialState(liveProgram)) }
            val colors = LocalAppColors.current
            val selrilixColors = LocalSelrilixColors.current
            val uiModel = remember(colors, selrilixColors, programState.value) {
                val program = programState.value
                val color = if (program.isHighlighted) selrilixColors.highlight else colors.accent
                val title = program.title
                // Ordinals 0 and 4 give no overlay. Ordinal 2 is the only case that carries
                // progress, converted to Float, and 5 is the only one with
                // NotStartedOverlayUiModel(0); ordinals 1, 3 and 6 carry just the title, color and
                // live flag. Any other ordinal throws, so a new state constant needs its own
                // branch here.
                when (program.state.ordinal) {
                    0, 4 -> null
                    1 -> LiveOverlayUiModel(title, color, program.isLive, null, null)
                    2 -> LiveOverlayUiModel(title, color, program.isLive, program.progress.toFloat(), null)
                    3 -> LiveOverlayUiModel(title, color, program.isLive, null, null)
                    5 -> LiveOverlayUiModel(title, color, program.isLive, null, NotStartedOverlayUiModel(0))
                    6 -> LiveOverlayUiModel(title, color, program.isLive, null, null)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Keyed on the state value: each new value cancels the running refresh and starts
            // another on the same MutableState.
            LaunchedEffect(programState.value) {
                updater.refresh(programState)
            }
            return uiModel
        }

        /**
         * The insertion-ordered set is handed to an OverrideCollector along with the error sink
         * and the static flag, and it is returned after generateOverrides runs. Equal elements
         * appear only once.
         */
        @JvmStatic
        fun resolveOverrides(
            name: Identifier,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: Collection<*>?,
            classDescriptor: ClassDecl,
            errorReporter: ErrorSink,
            overridingUtil: OverrideResolver,
            forStaticMembers: Boolean,
        ): LinkedHashSet<Any?> {
            val result = LinkedHashSet<Any?>()
            overridingUtil.generateOverrides(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                OverrideCollector(errorReporter, result, forStaticMembers),
            )
            return result
        }

        /**
         * Same as resolveOverrides, with forStaticMembers set to false.
         */
        @JvmStatic
        fun resolveOverridesForNonStaticMembers(
            name: Identifier,
            membersFromSupertypes: AbstractCollection<*>,
            membersFromCurrent: Collection<*>?,
            classDescriptor: ClassDecl,
            errorReporter: ErrorSink,
            overridingUtil: OverrideResolver,
        ): LinkedHashSet<Any?> {
            return resolveOverrides(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false
            )
        }

        /**
         * The Java class variant, with forStaticMembers set to true.
         */
        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name: Identifier,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: AbstractCollection<*>?,
            classDescriptor: JavaClassDecl,
            errorReporter: JavaErrorSink,
            overridingUtil: OverrideResolver,
        ): LinkedHashSet<Any?> {
            return resolveOverrides(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true
            )
        }

        /**
         * Produces internalName.memberName. A class that JavaTypeMapping maps to a Java class uses
         * that class's internal name; otherwise the name is computed from the descriptor with the
         * default mapping config. The mappingName read is discarded.
         */
        @JvmStatic
        fun qualifiedInternalName(classDescriptor: ClassDecl, memberName: String): String {
            JavaTypeMapping.mappingName
            val fqName = classDescriptor.fqNameSafe.toUnsafe()
            val classId = JavaTypeMapping.mapKotlinToJava(fqName)
            val internalName = if (classId != null) {
                JvmTypeName.byClassId(classId).internalName
            } else {
                TypeSignatures.internalNameOf(classDescriptor, TypeMappingConfig.DEFAULT)
            }
            return "$internalName.$memberName"
        }

        /**
         * A non-null inline type always returns its class. A nullable one returns it only when the
         * underlying type exists, is non-null and is not primitive. For example, a nullable inline
         * class over Int gives null, while one over a non-null String gives the class.
         */
        @JvmStatic
        fun inlineClassOrNull(type: TypeRef): Class<*>? {
            val inlineClass = inlineClassOf(type.head.declaration) ?: return null
            if (TypeNullability.isNullable(type)) {
                // A nullable inline type is only unboxed when its underlying type cannot hold null itself.
                val underlying = InlineClassChecks.underlyingType(type)
                if (underlying == null || TypeNullability.isNullable(underlying) || BuiltInTypes.isPrimitiveType(underlying)) {
                    return null
                }
            }
            return inlineClass
        }

        /**
         * Only inline ClassDecls map to a Java class; any other declaration, or null, gives null.
         * An inline class whose Java class cannot be found throws instead of returning null, so
         * null always means not inline.
         */
        @JvmStatic
        fun inlineClassOf(declaration: Declaration?): Class<*>? {
            if (declaration is ClassDecl && InlineClassChecks.isInlineClass(declaration)) {
                val inlineClass = ReflectionClasses.toJavaClass(declaration)
                if (inlineClass == null) {
                    throw KotlinReflectionInternalError(
                        "Class object for the class " + declaration.name +
                            " cannot be found (classId=" + declaration.classId + ")"
                    )
                }
                return inlineClass
            }
            return null
        }
    }
}
