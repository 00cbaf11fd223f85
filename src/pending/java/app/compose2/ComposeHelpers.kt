/*
 * Gathers unrelated helpers in one class. An instance picks a value source from its variant number
 * and shortens long stack traces. The companion holds static helpers for flows, awaiting tasks,
 * building an episode tracking event, saveable Compose state, a trailer scroll state, descriptor
 * and type lookups, and line-count checks. The companion helpers keep no state of their own
 * between calls. The composable helpers must be called during composition, where their remember
 * calls tie each result to the caller's position in the tree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose2

import app.util.DefaultHolder
import app.util.LookupLocation
import app.player.ui.TrailerTransitionState
import app.measurement.FragmentSource
import app.measurement.FlagsList
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import app.tasks2.DirectExecutor
import app.tasks2.TaskCompletionListener
import app.geometry.SectionsUtil
import app.theme.StringResources
import app.theme.LocalDimensions
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.B5_2
import com.google.android.gms.internal.measurement.N5_2
import com.google.android.gms.internal.measurement.Z5_2
import crashes.StackTraceTrimmingStrategy
import tasks.Task
import flows.FlowCollector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.PointerIcon
import descriptors.ModifierConstants
import descriptors.SaveProfileSettingsAction
import descriptors.PackageViewDescriptor
import descriptors.ClassDescriptorRef
import descriptors.DescriptorRef
import typeutils.TypeExtensions
import scopes.ClassScopeRef
import names.Name
import names.FqName
import types.KotlinType
import resolve.TypeUtils
import builtins.BuiltinsMarker
import app.classes.ChannelEpgEntryComposables
import app.items.SeasonChangeEffect
import spacing.LocalBarSizes
import preconditions.Preconditions

class ComposeHelpers(@JvmField val variant: Int) : StackTraceTrimmingStrategy, FragmentSource {

    override fun provide(): Any {
        // Variant 10 reads from the A5_2 chain cast to B5_2, variant 11 from N5_2, and any other
        // variant from Z5_2.
        when (variant) {
            10 -> {
                FlagsList.flags
                return (A5_2.x.w.w as B5_2).c()
            }
            11 -> return N5_2.a()
            else -> {
                FlagsList.flags
                return Z5_2.x.get().f()
            }
        }
    }

    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Traces of up to 1024 elements come back as the same array, not a copy.
        if (elements.size <= 1024) {
            return elements
        }
        // Longer traces keep their first 512 and last 512 frames. For 2000 elements, the result
        // holds indices 0 to 511 and then 1488 to 1999.
        val result = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, result, 0, 512)
        System.arraycopy(elements, elements.size - 512, result, 512, 512)
        return result
    }

    companion object {

        /**
         * Emit a value and abort flow.
         */
        @JvmStatic
        suspend fun emitOrAbort(collector: FlowCollector<Any?>, value: Any?, owner: Any) {
            // The emit completes before the abort, so the collector has the value by the time the
            // flow is stopped.
            collector.emit(value)
            // Always thrown, so this function never returns normally. The owner travels with the
            // exception so the matching collection can tell its own abort apart from others.
            throw AbortFlowException(owner)
        }

        /**
         * Await a Task result.
         */
        @JvmStatic
        suspend fun awaitTask(task: Task<Any?>): Any? {
            // Fast path for a task that has already finished. A stored exception wins over the
            // cancelled flag, and only a clean finish yields the result.
            if (task.isComplete) {
                task.exception?.let { throw it }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // Otherwise the coroutine suspends, and resuming it is left to the
            // TaskCompletionListener wrapping the continuation, registered through
            // DirectExecutor.INSTANCE.
            return suspendCancellableCoroutine<Any?> { continuation ->
                val taskCompletionListenerVar = TaskCompletionListener(continuation)
                task.addOnCompleteListener(DirectExecutor.INSTANCE, taskCompletionListenerVar)
            }
        }

        /**
         * Create the tracking event for an episode.
         */
        @JvmStatic
        fun createEpisodeEvent(
            episodeId: String,
            highlighted: Boolean,
            episodeTitle: String,
            favourite: Boolean,
            episodeNumber: Long?,
            listName: String?,
        ): SnowplowPlug {
            // Tags are collected in a list builder and joined with hyphens. When neither flag is
            // set, the join gives an empty string, which becomes null so no recommendation id is
            // sent.
            val tags = SectionsUtil.createListBuilder()
            if (highlighted) tags.add("highlighted")
            if (favourite) tags.add("favourite")
            val recommendationId = SectionsUtil.build(tags).joinToString("-").ifEmpty { null }

            // The section falls back to the name "Episode List" when listName is null, and
            // episodeNumber is passed through even when null.
            return SnowplowPlug(
                null,
                SnowplowPlugContent(episodeId, "episode", "prf"),
                null,
                null,
                SnowplowPlugSection("episode_list", episodeNumber, listName ?: "Episode List"),
                null,
                recommendationId,
                episodeTitle,
                381,
            )
        }

        /**
         * Get the "not saveable" message.
         */
        @JvmStatic
        fun getNotSaveableMessage(value: Any?): String =
            "$value cannot be saved using the current SaveableStateRegistry. " +
                    "The default implementation only supports types which can be stored " +
                    "inside the Bundle. Please consider implementing a custom Saver for this " +
                    "class and pass it to rememberSaveable()."

        /**
         * Find the top-level class that contains a descriptor.
         */
        @JvmStatic
        fun findOuterClass(descriptor: DescriptorRef): ClassDescriptorRef? {
            // Walks up the containing declarations. It returns null for a descriptor with no
            // container or one that is itself a ModifierConstants.
            val owner = descriptor.containingDeclaration()
            owner ?: return null

            if (descriptor is ModifierConstants) {
                return null
            }
            // Recurses until the owner sits directly in a ModifierConstants. For a function in
            // class Inner inside class Outer, the first step moves to Inner, and the second
            // returns Outer because Outer's container is a ModifierConstants.
            if (owner.containingDeclaration() !is ModifierConstants) {
                return findOuterClass(owner)
            }
            return if (owner is ClassDescriptorRef) owner else null
        }

        /**
         * Apply a pointer hover icon.
         */
        @JvmStatic
        fun Modifier.pointerHoverIcon(icon: PointerIcon): Modifier {
            // then places the hover element after every modifier already in this chain.
            return then(PointerHoverIconModifierElement(icon))
        }

        /**
         * Lookup hook for a class scope; records nothing.
         */
        @JvmStatic
        fun recordPackageLookup(holder: DefaultHolder, from: LookupLocation, scopeOwner: SaveProfileSettingsAction, name: Name) {
        }

        /**
         * Lookup hook for a package scope; reads the names but records nothing.
         */
        @JvmStatic
        fun recordClassLookup(holder: DefaultHolder, from: LookupLocation, scopeOwner: ModifierConstants, name: Name) {
            scopeOwner.fqName().asString()
            name.asString()
        }

        /**
         * Remember saveable state.
         */
        @Composable
        @JvmStatic
        fun rememberSaveable2(
            vararg inputs: Any,
            saver: Saver<Any?, out Any> = autoSaver(),
            init: () -> Any?
        ): Any? {
            // The cast lets the holder store the saved form as plain Any.
            @Suppress("UNCHECKED_CAST")
            saver as Saver<Any?, Any>

            // The position hash in base 36 forms the registry key. A hash of 1295 gives "zz", and
            // a negative hash keeps its minus sign.
            val key = currentCompositeKeyHash.toString(36)
            val registry = LocalSaveableStateRegistry.current

            // Runs once per call site. It restores a previously saved value under this key if the
            // registry has one, and only otherwise calls init.
            val holder = remember {
                val restored = registry?.consumeRestored(key)?.let { saver.restore(it) }
                SaveableHolder<Any?>(saver, registry, key, restored ?: init(), inputs)
            }

            // The held value is used only while the current inputs match the stored ones element
            // by element. Changed inputs, or a null held value, make init run again on this
            // composition.
            val value = (if (inputs.contentEquals(holder.inputs)) {
                holder.value
            } else {
                null
            }) ?: init()

            // The update lambda is rebuilt only when one of its keys changes. SideEffect runs it
            // after each successful composition, pushing the latest saver, registry, key, value
            // and inputs into the holder.
            val onDispose = remember(holder, saver, registry, key, value, inputs) {
                { holder.update(saver, registry, key, value, inputs); Unit }
            }

            SideEffect(onDispose)
            return value
        }

        /**
         * Remember scroll state for trailer.
         */
        @Composable
        @JvmStatic
        fun rememberScrollState(
            size: Float,
            onScrollStateChanged: (Any?) -> Unit,
            enabled: Boolean
        ): TrailerTransitionState {
            // All sizes are converted to pixels before they reach the state. The maximum height is
            // bar padding plus bar height plus the theme spacing.
            val minHeight = StringResources.toPx(-8f)
            val coroutineScope = rememberCoroutineScope()
            val startThreshold = StringResources.toPx(LocalDimensions.current.spacing)
            val barSizes = LocalBarSizes.current
            val maxHeight = StringResources.toPx(barSizes.padding + barSizes.height + LocalDimensions.current.spacing)

            // The state is keyed only on the scope and enabled. A new size, callback or dimension
            // is not picked up until one of those two changes.
            return remember(coroutineScope, enabled) {
                TrailerTransitionState(
                    coroutineScope,
                    minHeight,
                    size,
                    onScrollStateChanged,
                    maxHeight,
                    startThreshold,
                    enabled
                )
            }
        }

        /**
         * Check whether the type's classifier, or the type it stands for, qualifies.
         */
        @JvmStatic
        fun isSubtypeOfAny(type: KotlinType): Boolean {
            // The type's own classifier is accepted if isSpecial says so and its fully qualified
            // name is not BuiltinsMarker.FQ_NAME.
            val descriptor = type.typeConstructor().declarationDescriptor()
            if (descriptor != null && ChannelEpgEntryComposables.isSpecial(descriptor)) {
                if (TypeUtils.fqNameOf(descriptor as SaveProfileSettingsAction) != BuiltinsMarker.FQ_NAME) {
                    return true
                }
            }
            val nextDescriptor = type.typeConstructor().declarationDescriptor()
            // If the classifier is a PackageViewDescriptor, the check recurses on its underlying
            // type, so chains of such descriptors are followed to the end.
            return if (nextDescriptor is PackageViewDescriptor && isSubtypeOfAny(TypeExtensions.underlyingType(nextDescriptor))) {
                true
            } else {
                false
            }
        }

        /**
         * Resolve a class by its fully qualified name.
         */
        @JvmStatic
        fun findBuiltinClass(module: SeasonChangeEffect, fqName: FqName): SaveProfileSettingsAction? {
            val location = LookupLocation.FROM_BUILTINS
            // A root name has no parent or short name, so it resolves to null. The recursion on
            // parents below always ends there.
            if (!fqName.isRoot()) {
                val parent = fqName.parent()
                val scope = module.getPackage(parent).getMemberScope()
                val shortName = fqName.shortName()
                // First tries the name as a top-level class in its parent package.
                val classifier = (scope as ClassScopeRef).findClassifier(shortName, location)
                val found = classifier as? SaveProfileSettingsAction
                if (found != null) {
                    return found
                }
                val outerParent = fqName.parent()
                // Failing that, the parent is resolved as a class, and the short name is looked up
                // among its inner classes. For a.b.Outer.Inner, Outer is found in package a.b, and
                // then Inner is found inside Outer.
                val outerClass = findBuiltinClass(module, outerParent)
                val innerScope = outerClass?.innerClassesScope()
                val innerClassifier = if (outerClass != null && innerScope != null) {
                    val innerShortName = fqName.shortName()
                    innerScope.findClassifier(innerShortName, location)
                } else {
                    null
                }
                if (innerClassifier is SaveProfileSettingsAction) {
                    return innerClassifier
                }
            }
            return null
        }

        /**
         * Check min and max line counts.
         */
        @JvmStatic
        fun checkLines(minLines: Int, maxLines: Int) {
            // Both counts must be positive before their order is checked. For example, minLines 0
            // reports the first message, and minLines 3 with maxLines 2 reports the second.
            if (!(minLines > 0 && maxLines > 0)) {
                Preconditions.fail("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            if (!(minLines <= maxLines)) {
                Preconditions.fail("minLines $minLines must be less than or equal to maxLines $maxLines")
            }
        }
    }
}
