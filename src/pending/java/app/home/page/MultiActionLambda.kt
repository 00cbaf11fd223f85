/*
 * Holds one function object whose integer mode, fixed at construction, decides what the single
 * argument and the captured value are cast to. Depending on the mode it shows a toast, registers
 * dependency definitions in a module, looks up a hero item key, tests list membership, builds
 * sealed-class descriptor elements, or writes an int state. Each branch casts both values, so a
 * mode paired with the wrong types fails with a cast exception.
 */
package app.home.page

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import androidx.fragment.app.FragmentActivity
import app.cache.CachePolicy
import app.cache.CacheStore
import app.config.ConfigRepository
import app.di.core.CachePolicyDefinition
import app.di.core.CacheStoreDefinition
import app.di.core.ConfigRepositoryDefinition
import app.di.core.RequestBuilderDefinition
import app.di.manager.SessionManagerDefinition
import app.di.network.ResponseParserDefinition
import app.di.session.SessionRepositoryDefinition
import app.environment.AppEnvironment
import app.network.RequestBuilder
import app.network.ResponseParser
import app.section.MultiHeroSection
import app.serialization.SealedElementsBuilder
import app.session.SessionManager
import app.session.SessionRepository
import toast.SelrilixToastHelper
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.koin.core.module.Module

/** Several callbacks in one class; the mode picks the one that runs on the argument. */

private class MultiActionLambda(
    private val mode: Int,
    private val captured: Any?
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // Modes 0 to 4 have their own branches. Every other value, negative numbers included,
        // falls to the int-state write at the end.
        when (mode) {
            0 -> {
                // Shows the message as a toast on the activity, if one could be made
                val message = arg as String
                // The activity must be a FragmentActivity, because it is cast again on the next
                // line.
                val activity = captured as Activity
                SelrilixToastHelper.showToast(activity as FragmentActivity, message)?.show()
                return Unit
            }
            1 -> {
                // Registers the module's singletons and factories
                val module = arg as Module
                val environment = captured as AppEnvironment
                // In Koin, single gives one shared instance per container and factory builds a new
                // one on each lookup. So RequestBuilder and ResponseParser are created fresh each
                // time, and the other five types are shared.
                module.single<ConfigRepository>(definition = ConfigRepositoryDefinition(environment, 0))
                module.single<SessionRepository>(definition = SessionRepositoryDefinition(1))
                module.single<CacheStore>(definition = CacheStoreDefinition(0))
                module.single<CachePolicy>(definition = CachePolicyDefinition(0))
                module.factory<RequestBuilder>(definition = RequestBuilderDefinition(0))
                module.factory<ResponseParser>(definition = ResponseParserDefinition(1))
                module.single<SessionManager>(definition = SessionManagerDefinition(1))
                return Unit
            }
            2 -> {
                val index = arg as Int
                // An index outside the items fails with an exception rather than returning null.
                return (captured as MultiHeroSection).items[index].key
            }
            // Returns a Boolean through equality-based contains, so an empty list gives false.
            3 -> return (arg as List<*>).contains(captured)
            4 -> {
                // Element layout of a sealed class descriptor: type name and contextual value
                val builder = arg as ClassSerialDescriptorBuilder
                // Elements are indexed in the order they are added, so "type" is element 0 and
                // "value" is element 1.
                builder.element("type", String.serializer().descriptor)
                val serializer = captured as SealedClassSerializer<*>
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        builder = SealedElementsBuilder(3, serializer)
                    )
                )
                // The serializer's annotations are copied so the built descriptor carries them
                // too.
                builder.annotations = serializer._annotations
                return Unit
            }
            else -> {
                (captured as MutableIntState).intValue = arg as Int
                // Unit is returned here as in the other side-effect branches; modes 2 and 3 alone
                // return a value.
                return Unit
            }
        }
    }
}
