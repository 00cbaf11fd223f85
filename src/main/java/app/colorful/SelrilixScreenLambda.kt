/*
 * Navigation callback for the guide. When an identifier is present, it first updates the selrilix
 * service from that content and then navigates the fragment to the given model. When the
 * identifier is null, it only navigates.
 */
package app.colorful

import navigation.navigateTo
import app.common.NavigationModel
import epg.SelrilixIdentifier

internal class SelrilixScreenLambda(private val fragment: SelrilixFragment) : (NavigationModel, SelrilixIdentifier?) -> Unit {
    override fun invoke(navigationModel: NavigationModel, selrilixIdentifier: SelrilixIdentifier?) {
        selrilixIdentifier?.let { fragment.selrilixViewModel.setSelrilixBasedOnContent(it, false) }
        fragment.navigateTo(navigationModel)
    }
}
