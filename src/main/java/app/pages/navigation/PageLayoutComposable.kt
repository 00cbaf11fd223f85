/*
 * Draws a page body from the PageState in stateHolder. An error state gets an error view with
 * reload and close actions. A loading state gets a centered loader. Otherwise a full-size box
 * holds either sectioned content or a single grid section, with an optional floating promotion
 * button and a favorite context menu stacked above it. Most callbacks into the fragment and its
 * view model are stored in the composer's slots and rebuilt only when the captured object changes,
 * so children receive the same instances across recompositions. The open context menu lives in a
 * saveable MutableState: the list's open-menu callback sets it and the dismiss callback clears it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.pages.navigation

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.analytics.tracking.trackScreenByName
import epg.ContextMenuModel
import app.error.ui.ErrorViewTv
import app.home.page.PromotionButton
import app.home.page.pageSections
import app.plugs.SectionItem
import app.favoritemenu.FavoriteContextMenuTv
import app.section.CardsSection
import app.di5.PageState
import app.di5.isLoading
import app.section.ContentSection
import fragmentutil.destroyFragment
import app.plug.Navigable as PageClickableElement
import app.plug.SnowplowPlug as PagePlug
import app.profile.data.LoginNavigator
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkLoader
import app.ui.modifiers.SelrilixRequest
import app.ui.modifiers.onSelrilixRequest
import vibration.rememberVibrationHelper
import org.koin.compose.currentKoinScope

/**
 * Holds the fragment whose view model and handlers the page calls, the state to render, and the
 * ComposeView whose focus one section callback clears.
 */
class PageLayoutComposable(
    private val fragment: PageFragment,
    private val stateHolder: State<PageState<ContentSection>>,
    private val composeView: ComposeView
) {
    /**
     * Renders the current stateHolder value. p1 becomes the top padding of the list or grid, so
     * content starts below whatever inset the caller reports.
     */
    @Composable
    operator fun invoke(p1: Dp) {
        val p2 = currentComposer
            // Created before the state switch, so the remembered scroll state stays at the same
            // slot while the page moves between loading and content. pageSections and the
            // promotion button's expanded check both use this same state object.
            val listState = rememberLazyListState()
            // Remembers the factory lambda that rememberSaveable uses to create the menu state. No
            // key is checked, so the first lambda is kept for as long as this call site stays in
            // composition.
            p2.startReplaceableGroup(1849434622)
            var contextMenuInit = p2.rememberedValue()
            // Composer.Empty marks a slot that has never been written, so the lambda is built only
            // on first composition.
            if (contextMenuInit == Composer.Empty) {
                contextMenuInit = { mutableStateOf<ContextMenuModel?>(null) }
                p2.updateRememberedValue(contextMenuInit)
            }
            p2.endReplaceableGroup()
            // The context menu that is currently open, kept across recreation
            val contextMenuState = rememberSaveable(
                init = contextMenuInit as () -> MutableState<ContextMenuModel?>
            ) as MutableState<ContextMenuModel?>
            // Reading value subscribes this composition to stateHolder, so a new PageState
            // recomposes the whole body.
            val pageState = stateHolder.value
            when (pageState) {
                is PageState.Error -> {
                    // In the error case, each startReplaceableGroup is matched by an
                    // endReplaceableGroup on the same path. This keeps the composer's group
                    // structure aligned when the state switches between branches.
                    p2.startReplaceableGroup(301565819)
                    val throwable = pageState.error
                    p2.startReplaceableGroup(5004770)
                    // The reload callback is rebuilt only when changed reports a different
                    // fragment than the last composition. Otherwise the stored
                    // RefreshPageReference is reused, so ErrorViewTv sees a stable instance.
                    val consumer = p2.changed(fragment)
                    var result = p2.rememberedValue()
                    if (consumer || result == Composer.Empty) {
                        result = RefreshPageReference(fragment)
                        p2.updateRememberedValue(result)
                    }
                    p2.endReplaceableGroup()
                    // The second action removes the fragment through destroyFragment. This lambda
                    // is not remembered, so a new instance is passed on every recomposition.
                    ErrorViewTv(
                        throwable,
                        result as Function0<Unit>,
                        { fragment.destroyFragment() },
                        Modifier.testTag("mobile-page-error")
                    )
                    p2.endReplaceableGroup()
                }

                is PageState.PageContent -> {
                    // The content case opens an outer group and then an inner group for the
                    // loading check. The loading path closes both at its end. The other path
                    // closes the inner group at once and the outer group only after the content
                    // box node ends.
                    p2.startReplaceableGroup(302229467)
                    p2.startReplaceableGroup(1533770278)
                    if (pageState.isLoading) {
                        // Centered loader in a full-size Box node
                        val loaderBoxModifier = Modifier.fillMaxSize(1f)
                        // Box policy that centers its child. The false flag keeps the box's
                        // minimum constraints from being passed down to the child.
                        val loaderMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        // The compound key hash, composition locals and materialized modifier are
                        // read before the node starts, so they describe this call site.
                        val loaderKeyHash = p2.compoundKeyHash
                        val loaderLocals = p2.currentCompositionLocalMap
                        val loaderModifier = p2.materialize(loaderBoxModifier)
                        val loaderFactory = ComposeUiNode.Constructor
                        // Fails through invalidApplier when no applier is attached, because a node
                        // cannot be emitted without one.
                        if (p2.applier == null) {
                            invalidApplier()
                        }
                        // On first insertion a new layout node is created. On recomposition the
                        // existing node in this slot is reused and only its properties are
                        // updated.
                        p2.startReusableNode()
                        if (p2.inserting) {
                            p2.createNode(loaderFactory)
                        } else {
                            p2.useNode()
                        }
                        // Measure policy, locals and modifier go through Updater, which writes
                        // each value only when inserting or when it differs from the value stored
                        // before.
                        Updater<ComposeUiNode>(p2).set(loaderMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(p2).set(loaderLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        // The key hash is kept in the slot after the node starts. It is applied to
                        // the node only when inserting or when it differs from the stored hash.
                        if (p2.inserting || p2.rememberedValue() != loaderKeyHash) {
                            p2.updateRememberedValue(loaderKeyHash)
                            p2.apply(loaderKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(p2).set(loaderModifier, ComposeUiNode.SetModifier)
                        // The loader is the box's only child, centered in all the space the box
                        // fills.
                        NrkLoader()
                        p2.endNode()
                        // Closes the inner loading-check group and then the outer content group,
                        // matching the two starts at the top of this case.
                        p2.endReplaceableGroup()
                        p2.endReplaceableGroup()
                    } else {
                        // Closes the inner loading-check group right away. The outer content group
                        // stays open until after the content box node ends.
                        p2.endReplaceableGroup()
                        // Screen tracking runs only when the state carries pageAnalytics, using
                        // its screen name and content. It sits in its own group so that its
                        // appearing or vanishing does not shift the slots that follow.
                        val snowplowTrackingFacade = pageState.pageAnalytics
                        p2.startReplaceableGroup(1533784451)
                        if (snowplowTrackingFacade != null) {
                            trackScreenByName(snowplowTrackingFacade.screenName, snowplowTrackingFacade.content)
                        }
                        p2.endReplaceableGroup()
                        // Vibration helper that the open-menu callback uses for click feedback
                        // before it shows a menu.
                        val currentVibration = rememberVibrationHelper()
                        p2.startReplaceableGroup(-1168520582)
                        // LoginNavigator is resolved from the current Koin scope and remembered,
                        // so the lookup repeats only when the scope instance changes.
                        val koinScope = currentKoinScope()
                        p2.startReplaceableGroup(-1633490746)
                        val consumer2 = p2.changedInstance(null) or p2.changedInstance(koinScope)
                        var result2 = p2.rememberedValue()
                        if (consumer2 || result2 == Composer.Empty) {
                            result2 = koinScope.get<LoginNavigator>(LoginNavigator::class, null, null)
                            p2.updateRememberedValue(result2)
                        }
                        p2.endReplaceableGroup()
                        p2.endReplaceableGroup()
                        // Used only by the sectioned page's login callback, which starts login
                        // from the fragment's activity.
                        val loginNavigator = result2 as LoginNavigator

                        // Box node holding the page content and its overlays
                        val contentMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val contentKeyHash = p2.compoundKeyHash
                        val contentLocals = p2.currentCompositionLocalMap
                        val contentModifier = p2.materialize(Modifier)
                        val contentFactory = ComposeUiNode.Constructor
                        if (p2.applier == null) {
                            invalidApplier()
                        }
                        p2.startReusableNode()
                        if (p2.inserting) {
                            p2.createNode(contentFactory)
                        } else {
                            p2.useNode()
                        }
                        Updater<ComposeUiNode>(p2).set(contentMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(p2).set(contentLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        if (p2.inserting || p2.rememberedValue() != contentKeyHash) {
                            p2.updateRememberedValue(contentKeyHash)
                            p2.apply(contentKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(p2).set(contentModifier, ComposeUiNode.SetModifier)
                        // Only top and bottom are set, and start and end default to zero. With p1
                        // of 24.dp and a bottomBarHeight of 56.dp, content gets 24.dp above it and
                        // 56.dp below it, so the last items can scroll clear of a band the height
                        // of the bottom bar.
                        val paddingValues = PaddingValues(
                            top = p1,
                            bottom = p2.consume(LocalNrkDimensions).bottomBarHeight
                        )
                        // Sectioned and grid pages each get their own replaceable group, so
                        // switching between them never reuses the other layout's remembered
                        // callbacks.
                        when (pageState) {
                            is PageState.SectionedPageState -> {
                                // Each callback for pageSections follows the same pattern. It
                                // reads the remembered slot, rebuilds when the captured object
                                // reports changed or the slot is Empty, then stores the result, so
                                // recompositions pass identical instances.
                                p2.startReplaceableGroup(1767653595)
                                val content = pageState.sections
                                p2.startReplaceableGroup(5004770)
                                val plugClickChanged = p2.changed(fragment)
                                var plugClick = p2.rememberedValue()
                                if (plugClickChanged || plugClick == Composer.Empty) {
                                    plugClick = PlugClickReference(fragment)
                                    p2.updateRememberedValue(plugClick)
                                }
                                p2.endReplaceableGroup()
                                // Impressions go to the view model rather than the fragment, so
                                // this callback is keyed on the view model instance.
                                val viewModel = fragment.viewModel
                                p2.startReplaceableGroup(5004770)
                                val impressionChanged = p2.changed(viewModel)
                                var impression = p2.rememberedValue()
                                if (impressionChanged || impression == Composer.Empty) {
                                    impression = LogImpressionAltReference(viewModel)
                                    p2.updateRememberedValue(impression)
                                }
                                p2.endReplaceableGroup()
                                // Card favorites are also keyed on the view model, which is read
                                // from the fragment again for this slot.
                                val favoriteViewModel = fragment.viewModel
                                p2.startReplaceableGroup(5004770)
                                val favoriteChanged = p2.changed(favoriteViewModel)
                                var crossDomainFavorite = p2.rememberedValue()
                                if (favoriteChanged || crossDomainFavorite == Composer.Empty) {
                                    crossDomainFavorite = CrossDomainFavoriteReference(favoriteViewModel)
                                    p2.updateRememberedValue(crossDomainFavorite)
                                }
                                p2.endReplaceableGroup()
                                p2.startReplaceableGroup(5004770)
                                // The Selrilix callback is wrapped into a modifier through
                                // onSelrilixRequest and passed to pageSections as its modifier.
                                val selrilixChanged = p2.changed(fragment)
                                var selrilixUpdate = p2.rememberedValue()
                                if (selrilixChanged || selrilixUpdate == Composer.Empty) {
                                    selrilixUpdate = SelrilixUpdateReference(fragment)
                                    p2.updateRememberedValue(selrilixUpdate)
                                }
                                p2.endReplaceableGroup()
                                val selrilixModifier =
                                    Modifier.onSelrilixRequest(selrilixUpdate as (SelrilixRequest) -> Unit)
                                p2.startReplaceableGroup(5004770)
                                // Keyed on composeView, this callback clears focus from the
                                // hosting view whenever pageSections invokes it.
                                val viewChanged = p2.changed(composeView)
                                var viewCallback = p2.rememberedValue()
                                if (viewChanged || viewCallback == Composer.Empty) {
                                    viewCallback = { composeView.clearFocus() }
                                    p2.updateRememberedValue(viewCallback)
                                }
                                p2.endReplaceableGroup()
                                p2.startReplaceableGroup(5004770)
                                // The three bound references to fragment methods (see all,
                                // section, search) each keep their own slot and are rebuilt only
                                // for a new fragment.
                                val seeAllChanged = p2.changed(fragment)
                                var seeAllClick = p2.rememberedValue()
                                if (seeAllChanged || seeAllClick == Composer.Empty) {
                                    seeAllClick = fragment::onSeeAllClick
                                    p2.updateRememberedValue(seeAllClick)
                                }
                                p2.endReplaceableGroup()
                                p2.startReplaceableGroup(5004770)
                                val sectionChanged = p2.changed(fragment)
                                var sectionClick = p2.rememberedValue()
                                if (sectionChanged || sectionClick == Composer.Empty) {
                                    sectionClick = fragment::onSectionClick
                                    p2.updateRememberedValue(sectionClick)
                                }
                                p2.endReplaceableGroup()
                                p2.startReplaceableGroup(5004770)
                                val searchChanged = p2.changed(fragment)
                                var searchClick = p2.rememberedValue()
                                if (searchChanged || searchClick == Composer.Empty) {
                                    searchClick = fragment::openSearch
                                    p2.updateRememberedValue(searchClick)
                                }
                                p2.endReplaceableGroup()
                                p2.startReplaceableGroup(-1633490746)
                                // Keyed on both the menu state and the vibration helper. Invoking
                                // it vibrates first and then stores the menu, which recomposes
                                // this body and shows FavoriteContextMenuTv further down.
                                val menuChanged = p2.changedInstance(contextMenuState) or p2.changed(currentVibration)
                                var openContextMenu = p2.rememberedValue()
                                if (menuChanged || openContextMenu == Composer.Empty) {
                                    openContextMenu = { menu: ContextMenuModel ->
                                        currentVibration.vibrateClick()
                                        contextMenuState.value = menu
                                    }
                                    p2.updateRememberedValue(openContextMenu)
                                }
                                p2.endReplaceableGroup()
                                p2.startReplaceableGroup(-1633490746)
                                // When the fragment has no activity, for example while it is
                                // detached, the let block is skipped and no login starts.
                                val loginChanged = p2.changed(fragment) or p2.changed(loginNavigator)
                                var loginClick = p2.rememberedValue()
                                if (loginChanged || loginClick == Composer.Empty) {
                                    loginClick = { fragment.activity?.let { loginNavigator.launchLogin(it) } }
                                    p2.updateRememberedValue(loginClick)
                                }
                                p2.endReplaceableGroup()
                                // The arguments must follow pageSections' parameter order exactly.
                                // The casts restore the function types lost when the values came
                                // out of rememberedValue as Any?.
                                pageSections(
                                    content,
                                    plugClick as (PageClickableElement) -> Unit,
                                    viewCallback as () -> Unit,
                                    impression as (PagePlug) -> Unit,
                                    seeAllClick as (Any?) -> Unit,
                                    sectionClick as (Any?) -> Unit,
                                    searchClick as () -> Unit,
                                    openContextMenu as (ContextMenuModel) -> Unit,
                                    crossDomainFavorite as (CardsSection.Item.Card) -> Unit,
                                    loginClick as () -> Unit,
                                    true,
                                    paddingValues,
                                    selrilixModifier,
                                    listState
                                )
                                p2.endReplaceableGroup()
                            }

                            is PageState.GridPageState -> {
                                // A grid page renders one SectionItem from the grid section and
                                // topSection, with only click and impression callbacks and the
                                // same padding.
                                p2.startReplaceableGroup(1770496326)
                                val section = pageState.grid
                                val sectionLayout = pageState.topSection
                                p2.startReplaceableGroup(5004770)
                                val plugClickChanged = p2.changed(fragment)
                                var plugClick = p2.rememberedValue()
                                if (plugClickChanged || plugClick == Composer.Empty) {
                                    // PlugClickCallbackReference, like the sectioned path's
                                    // PlugClickReference, routes the clicked element to
                                    // PageFragment.handlePlug.
                                    plugClick = PlugClickCallbackReference(fragment)
                                    p2.updateRememberedValue(plugClick)
                                }
                                p2.endReplaceableGroup()
                                val viewModel = fragment.viewModel
                                p2.startReplaceableGroup(5004770)
                                val impressionChanged = p2.changed(viewModel)
                                var impression = p2.rememberedValue()
                                if (impressionChanged || impression == Composer.Empty) {
                                    // LogImpressionReference forwards to onPlugImpression, the
                                    // same handler the sectioned path reaches.
                                    impression = LogImpressionReference(viewModel)
                                    p2.updateRememberedValue(impression)
                                }
                                p2.endReplaceableGroup()
                                SectionItem(
                                    section,
                                    sectionLayout,
                                    paddingValues,
                                    plugClick as (PageClickableElement) -> Unit,
                                    impression as (PagePlug) -> Unit,
                                )
                                p2.endReplaceableGroup()
                            }
                        }
                        // The promotion button is emitted after the list, so it is drawn above it
                        // in the box. When no promotion is present, the whole group is empty.
                        val floatingPromotion = pageState.floatingPromotionUiModel
                        p2.startReplaceableGroup(-635596958)
                        if (floatingPromotion != null) {
                            // derivedStateOf is built once and tracks firstVisibleItemIndex. At
                            // index 0 it yields true, and after scrolling to index 3 it yields
                            // false. Readers recompose only when that boolean flips, not on every
                            // scroll step.
                            p2.startReplaceableGroup(1849434622)
                            var expandedState = p2.rememberedValue()
                            if (expandedState == Composer.Empty) {
                                expandedState = derivedStateOf { listState.firstVisibleItemIndex == 0 }
                                p2.updateRememberedValue(expandedState)
                            }
                            p2.endReplaceableGroup()
                            // Reading value subscribes this body to the derived boolean, so the
                            // button becomes expanded again when the list returns to its first
                            // item.
                            val expanded = (expandedState as State<Boolean>).value
                            p2.startReplaceableGroup(-1633490746)
                            // Rebuilt when the fragment or the promotion instance changes, because
                            // the lambda captures the promotion it passes to
                            // onFloatingPromotionClick.
                            val promotionChanged = p2.changed(fragment) or p2.changedInstance(floatingPromotion)
                            var promotionClick = p2.rememberedValue()
                            if (promotionChanged || promotionClick == Composer.Empty) {
                                promotionClick = { fragment.onFloatingPromotionClick(floatingPromotion) }
                                p2.updateRememberedValue(promotionClick)
                            }
                            p2.endReplaceableGroup()
                            // BoxScopeInstance supplies align outside a BoxScope lambda. It places
                            // the button at the bottom end of the content box, inset by the
                            // default page margin.
                            PromotionButton(
                                floatingPromotion,
                                expanded,
                                promotionClick as () -> Unit,
                                with(BoxScopeInstance) { Modifier.align(Alignment.BottomEnd) }
                                    .padding(p2.consume(LocalNrkDimensions).defaultPageMargin)
                            )
                        }
                        p2.endReplaceableGroup()
                        // The saveable menu state decides whether the context menu is shown. Null
                        // means no menu.
                        val contextMenu = contextMenuState.value
                        p2.startReplaceableGroup(-635551803)
                        if (contextMenu != null) {
                            p2.startReplaceableGroup(-1633490746)
                            val dismissChanged = p2.changed(fragment) or p2.changedInstance(contextMenuState)
                            var onDismiss = p2.rememberedValue()
                            if (dismissChanged || onDismiss == Composer.Empty) {
                                // Kind 0 of PageDisposeEffect calls the view model's
                                // retryFavorites and sets contextMenuState back to null, which
                                // removes this menu on the next recomposition.
                                onDismiss = PageDisposeEffect(0, fragment, contextMenuState)
                                p2.updateRememberedValue(onDismiss)
                            }
                            p2.endReplaceableGroup()
                            p2.startReplaceableGroup(5004770)
                            val actionChanged = p2.changed(fragment)
                            var onAction = p2.rememberedValue()
                            if (actionChanged || onAction == Composer.Empty) {
                                // Menu actions arrive as String values and go to the fragment's
                                // onContextMenuAction.
                                onAction = fragment::onContextMenuAction
                                p2.updateRememberedValue(onAction)
                            }
                            p2.endReplaceableGroup()
                            // The dismiss lambda passes false, which kind 0 ignores. This wrapper
                            // is rebuilt on every recomposition, unlike the remembered onDismiss
                            // it calls.
                            FavoriteContextMenuTv(
                                contextMenu,
                                onAction as (String) -> Unit,
                                { (onDismiss as (Boolean) -> Unit)(false) }
                            )
                        }
                        p2.endReplaceableGroup()
                        // Ends the content box node and then the outer content group opened at the
                        // start of this case.
                        p2.endNode()
                        p2.endReplaceableGroup()
                    }
                }
            }
    }
}
