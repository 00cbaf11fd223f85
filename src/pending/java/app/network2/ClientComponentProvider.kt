/*
 * Wires a runtime component from a context, building a graph of factories whose shared providers
 * are wrapped with Providers.cached and reused across several consumers. contextSupplier must be
 * set before either method is called: buildComponent expects it to hold a Context, while get
 * expects an InstanceHolder wrapping one. buildComponent therefore creates a second provider
 * seeded with the holder and passes it to the registry factory, so that provider's get can later
 * build the backend context.
 */
package app.network2

import android.content.Context
import backend.BackendContextFactory
import backends.RegistryFactory
import config.ConfigFactory
import app.network2.Factory
import app.subtitles.InstanceHolder
import app.subtitles.Providers
import persistence.EventStoreFactory
import persistence.SchemaFactory
import scheduling.SchedulerFactory
import scheduling.WorkSchedulerFactory
import storage.ContextValueFactory
import time.WallClock
import timing.Ticker
import transport.ExecutorModule
import transport.RuntimeComponent
import transport.RuntimeFactory
import upload.StartupFactory
import upload.UploaderFactory

/**
 * Builds the runtime component from the context, and creates the backend context factory.
 */
class ClientComponentProvider : Factory<Any> {

  fun buildComponent(): RuntimeComponent {
    // A missing value gives this IllegalStateException; a value that is not a Context fails the
    // cast with a ClassCastException instead.
    val context = contextSupplier as Context? ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")

    return run {
      val result = RuntimeComponent()
      result.executorProvider = Providers.cached(ExecutorModule.Factory.INSTANCE)
      val contextHolder = InstanceHolder(context)
      result.contextHolder = contextHolder
      val creationFactory = ClientComponentProvider()
      // The nested provider gets the holder rather than the context, matching the cast in get.
      creationFactory.contextSupplier = contextHolder
      result.registryProvider = Providers.cached(RegistryFactory(contextHolder, creationFactory))
      val holder = result.contextHolder
      // The schema factory must be stored before the store provider below reads it back from the
      // result.
      result.schemaFactory = SchemaFactory(holder)
      val valueProvider = Providers.cached(ContextValueFactory(holder))
      val schemaFactory = result.schemaFactory
      val storeProvider = Providers.cached(EventStoreFactory(schemaFactory, valueProvider))
      result.storeProvider = storeProvider
      val config = ConfigFactory(1)
      val holder1 = result.contextHolder
      // Built before the scheduler, uploader and startup factories, all of which take it along
      // with the shared store provider.
      val workScheduler = WorkSchedulerFactory(holder1, storeProvider, config)
      val executorProvider = result.executorProvider
      val registryProvider = result.registryProvider
      val scheduler = SchedulerFactory(executorProvider, registryProvider, workScheduler, storeProvider, storeProvider)
      val uploader = UploaderFactory(holder1, registryProvider, storeProvider, workScheduler, executorProvider, storeProvider, storeProvider)
      val startup = StartupFactory(executorProvider, storeProvider, workScheduler, storeProvider)
      result.runtimeProvider = Providers.cached(RuntimeFactory(scheduler, uploader, startup))
      result
    }
  }

  @JvmField
  var contextSupplier: Any? = null

  override fun get(): Any {
    // Throws if contextSupplier is unset or holds anything but an InstanceHolder of a Context.
    val context = (contextSupplier as InstanceHolder).instance as Context
    return BackendContextFactory(context, WallClock(0), Ticker(3))
  }
}
