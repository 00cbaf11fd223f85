/*
 * Bundles six one-argument callbacks into one class selected by kind: drawing a bubble circle,
 * several navigation actions and setting a Boolean state. Each branch casts target and p1 to the
 * types it needs, so a mismatched kind throws ClassCastException. Every branch returns Unit.
 */
package app.onboarding.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.common.NavigationModel
import app.di4.DataStoreUtils
import app.navigation.legacy.NavigationHandler
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.MainScreenNavigateReference
import app.theme.SelrilixComposeColors
import deeplink.DeepLinkNavigationCallback
import fragmentutil.simpleNameOf
import search.SearchNavigation
import search.model.ContentItem

class ClickHandler(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val drawScope = p1 as DrawScope
                val fc = (target as State<*>).value as SelrilixComposeColors
                // The radius is half the width, so the circle spans the full width: a 50 px wide
                // area gets radius 25.
                drawScope.drawCircle(fc.bubbleFill, drawScope.size.width / 2.0f)
            }
            1 -> {
                val nm = p1 as NavigationModel
                val modelTv = nm.tvModel()
                // A model with no TV form is ignored.
                if (modelTv != null) {
                    (target as MainScreenNavigate).invoke(modelTv)
                }
            }
            2 -> {
                val contentItem = p1 as ContentItem
                val sn = target as SearchNavigation
                // The target's own mapper turns the content item into a destination before
                // navigating.
                NavigationHandler.navigate(sn, sn.navigationMapper().map(contentItem))
            }
            3 -> {
                (target as MutableState<Boolean>).value = p1 as Boolean
            }
            4 -> {
                val ft = p1 as FragmentTransaction
                // The same pair of animations is used for push and for pop.
                val animated = ft.setCustomAnimations(2130837504, 2130837505, 2130837504, 2130837505)
                val fragment = target as Fragment
                val transaction = animated.replace(2131362505, fragment)
                // The replace is added to the back stack under the fragment's simple name, so Back
                // reverses it.
                transaction.addToBackStack(simpleNameOf(fragment))
                transaction.commit()
            }
            else -> {
                val nm = p1 as NavigationModel
                val modelTv = nm.tvModel()
                if (modelTv != null) {
                    val onLeave = DeepLinkNavigationCallback(2)
                    val args = DataStoreUtils.navOptionsOf(onLeave)
                    (target as MainScreenNavigateReference).invoke(modelTv, args)
                }
            }
        }
        return Unit
    }
}
