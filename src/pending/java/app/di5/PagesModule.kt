/*
 * One invocable class serving three roles, picked by kind. Kind 0 receives a Koin Module and
 * registers the page feature's definitions in it. Kind 1 receives a Compose DrawScope and fills it
 * with the color that captured returns. Any other kind writes its argument into captured as a
 * Ref.ObjectRef. The meaning of captured therefore depends on kind, and it must have the type its
 * branch casts it to, or invoke throws ClassCastException.
 */
package app.di5

import actions.PlugActionHandler
import actions.PlugClickHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import api.PagesApiBase
import definitions.ApiDefinitions
import definitions.HandlerDefinitions
import definitions.PromotionDefinitions
import definitions.StateDefinitions
import definitions.ViewModelDefinitions
import app.di2.FeatureDefinitions
import app.di2.ModuleDefinition
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import app.page.mapping.PageProvider
import mapping.PageRepository
import app.page.mapping.PlugProvider
import no.renrolor.tv.feature.pages.network.PagesApi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.binds
import promotion.FloatingPromotionHandler
import promotion.FloatingPromotionMapper
import resources.PageStrings
import state.MutableValue
import app.player.ui.TrailerLambda
import branotec.BranoTecViewModel

class PagesModule(
    private val kind: Int,
    private val captured: Any?,
) : (Any?) -> Any? {

    /**
     * The casts of arg and captured are unchecked, so passing the wrong argument for a kind fails
     * at run time, not at compile time.
     */
    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Registers the pages definitions in the module.
                val module = arg as Module
                // Factory definitions build a new instance on each lookup, and singleton
                // definitions build one instance per container. Every definition here lives in the
                // root scope.
                val factory = Kind.Factory
                val singleton = Kind.Singleton
                val rootScope = ScopeRegistry.rootScopeQualifier

                // indexPrimaryType indexes each instance factory under its primary class and
                // qualifier, so lookups of that type find it.
                module.indexPrimaryType(
                    FactoryInstanceFactory(BeanDefinition(rootScope, PageStrings::class, null, NetworkModule(0), factory))
                )

                // PagesApi is a singleton that is also bound to PagesApiBase, so resolving either
                // type yields the same instance.
                val pagesApiFactory =
                    SingleInstanceFactory(BeanDefinition(rootScope, PagesApi::class, null, ApiDefinitions(1), singleton))
                module.indexPrimaryType(pagesApiFactory)
                KoinDefinition(module, pagesApiFactory) binds arrayOf<KClass<*>>(PagesApiBase::class)

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, BranoTecViewModel::class, null, ViewModelDefinitions(1), factory)
                    )
                )

                // This MutableValue is registered under a string qualifier, so a lookup must pass
                // the same qualifier to reach it; an unqualified MutableValue lookup does not
                // match this definition.
                val promotionExpanded = StringQualifier("MGP_PROMOTION_EXPANDED")
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootScope, MutableValue::class, promotionExpanded, StateDefinitions(1), singleton)
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, FloatingPromotionMapper::class, null, PromotionDefinitions(1), factory)
                    )
                )

                // In kind 0, this is the only place captured is used: it is handed on to
                // TrailerLambda for building PlugProvider.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(rootScope, PlugProvider::class, null, TrailerLambda(1, captured), singleton)
                    )
                )

                // ShareFactory kind 0 resolves PlugProvider from the scope to build
                // PageRepository, so the PlugProvider definition must be loaded wherever this one
                // is.
                module.indexPrimaryType(
                    SingleInstanceFactory(BeanDefinition(rootScope, PageRepository::class, null, ShareFactory(0), singleton))
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, FloatingPromotionHandler::class, null, PageDefinitions(0), factory)
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(BeanDefinition(rootScope, PageProvider::class, null, FeatureDefinitions(1), factory))
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, PlugActionHandler::class, null, ModuleDefinition(1), factory)
                    )
                )

                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(rootScope, PlugClickHandler::class, null, HandlerDefinitions(1), factory)
                    )
                )
            }
            1 -> {
                // Fills the background with the provided color.
                val drawScope = arg as DrawScope
                // captured must be a () -> Color. It is called on each draw, so the fill follows
                // whatever color it returns at that time.
                drawScope.drawRect(color = (captured as () -> Color).invoke())
            }
            else -> {
                // Stores the received value in the captured reference.
                (captured as Ref.ObjectRef<Any?>).element = arg
            }
        }
        // Every kind returns Unit, so callers get no value back.
        return Unit
    }
}
