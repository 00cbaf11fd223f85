/*
 * Serves two unrelated roles from one set of four fields, chosen by the constructor. Built from a
 * package fragment, it indexes the fragment's classes by ClassId and answers findClass. Built from
 * four providers, it answers get by assembling a WorkInitializer. Each method casts the fields to
 * its own mode's types, so get only works after the provider constructor and findClass only after
 * the fragment constructor.
 */
package app.provider

import deserialization.Provider
import descriptors.SourceElement
import resolution.NameResolverUtils
import factories.ClassResolver
import deserialization.ClassDescriptor
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import inject.InstanceProvider
import scheduling.SchedulerFactory
import synchronization.SyncGuard
import persistence.EventStore
import names.ClassId
import metadata.NameResolver
import tables.TypeTable
import functions.ClassLoaderFunction
import proto.PackageFragment
import proto.ItemEntry

class ClassProvider : ClassResolver , Provider {
    // The provider constructor stores its four providers in these same fields.
    @JvmField val classMap: Any
    @JvmField val nameResolver: Any
    @JvmField val classLoader: Any
    @JvmField val typeTable: Any

    override fun get(): Any {
        // Field names do not match contents here: nameResolver holds the executor provider,
        // typeTable the event store, classMap the scheduler factory and classLoader the guard.
        return WorkInitializer(
            (nameResolver as InstanceProvider).get() as Executor,
            (typeTable as InstanceProvider).get() as EventStore,
            (classMap as SchedulerFactory).get() as WorkScheduler,
            (classLoader as InstanceProvider).get() as SyncGuard
        )
    }
    override fun findClass(classId: ClassId): ClassDescriptor? {
        // An unknown id gives null. A known one first calls classLoader with the id, then builds a
        // new ClassDescriptor on every call.
        val classProto = (classMap as LinkedHashMap<*, *>)[classId] as ItemEntry? ?: return null
        (classLoader as ClassLoaderFunction).invoke(classId)
        return ClassDescriptor(nameResolver as NameResolver, classProto, typeTable as TypeTable, SourceElement.NO_SOURCE)
    }
    constructor(proto: PackageFragment, nameResolver: NameResolver, typeTable: TypeTable, classLoader: ClassLoaderFunction) {
        this.nameResolver = nameResolver
        this.typeTable = typeTable
        this.classLoader = classLoader
        val fqNames: MutableCollection<ItemEntry> = proto.classList
        // The map starts with room for at least 16 entries. Five classes still get 16, while 40
        // get 40.
        val capacity = fqNames.count().coerceAtLeast(16)
        val destination: MutableMap<ClassId, ItemEntry> =
            LinkedHashMap(capacity)
        for (element in fqNames) {
            val classProto = element as ItemEntry
            val key = NameResolverUtils.getClassId(nameResolver, classProto.fqName)
            // If two entries resolve to the same ClassId, the later one replaces the earlier one.
            destination[key] = element
        }
        this.classMap = destination
    }
    constructor(executorProvider: InstanceProvider, eventStoreProvider: InstanceProvider, schedulerFactory: SchedulerFactory, guardProvider: InstanceProvider) {
        this.nameResolver = executorProvider
        this.typeTable = eventStoreProvider
        this.classMap = schedulerFactory
        this.classLoader = guardProvider
    }
}
