/*
 * Runs one of several one-argument callbacks, chosen by variant: 0 sets the frontpage deep-link
 * URI pattern, 1 fills a Koin Module with definitions, and any other variant unwraps a Map.Entry
 * to its value. In variant 1, a singleton FavoriteContextMenuRepository is indexed directly on the
 * module. A factory FavoriteContextMenuViewModel is handed to TransportHelper.registerTransport
 * together with the module. Each branch casts the argument to the type it expects, so pairing a
 * variant with the wrong argument throws ClassCastException.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder
import app.favorites.FavoriteContextMenuRepository
import app.mycontent.contextmenu.FavoriteContextMenuViewModel
import di.PresenterDefinition
import di.ViewModelDefinition
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.configscreen.TransportHelper

@OptIn(KoinInternalApi::class)
internal class ModuleConfigurator(val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(name: Any?): Any? =
        when (variant) {
            0 -> {
                (name as NavDeepLinkDslBuilder).uriPattern = "nrktv://frontpage"
                Unit
            }
            1 -> {
                val module = name as Module
                val singleDefinition = PresenterDefinition()
                val singleKind = Kind.Singleton
                val scopeQualifier = named("_root_")
                val singleBean = BeanDefinition(
                    scopeQualifier,
                    FavoriteContextMenuRepository::class,
                    null,
                    singleDefinition,
                    singleKind
                )
                // Wrapping the singleton in a SingleInstanceFactory lets Koin keep one shared
                // repository instance, while the view model below uses Kind.Factory instead.
                module.indexPrimaryType(SingleInstanceFactory(singleBean))
                val factoryDefinition = ViewModelDefinition()
                val factoryKind = Kind.Factory
                TransportHelper.registerTransport(
                    BeanDefinition(
                        scopeQualifier,
                        FavoriteContextMenuViewModel::class,
                        null,
                        factoryDefinition,
                        factoryKind
                    ),
                    module
                )
                Unit
            }
            else -> (name as Map.Entry<*, *>).value
        }
}
