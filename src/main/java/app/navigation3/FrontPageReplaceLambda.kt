/*
 * Puts the front page into the mobile root container under a fixed tag and commits. The fragment
 * passed in is used only for FRONT_PAGE navigation. For any other type, a new PageFragment with a
 * front-page model takes its place.
 */
package app.navigation3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.navigation.legacy.NavigationUtils
import app.navigation.legacy.PagesNavigation
import app.pages.navigation.PageFragment
import logging.reportNonFatal
import no.renrolor.tv.R
import no.renrolor.tv.core.common.NavigationType

class FrontPageReplaceLambda(private val navigationType: NavigationType, private val tag: String?, private val fragment: Fragment, private val navigator: NavigationUtils): (FragmentTransaction) -> Unit {
    override fun invoke(fragmentTransaction: FragmentTransaction) {
        // Example: navigationType SEARCH would drop the given fragment and build a PageFragment
        // with showBranoTec false.
        val replaceFragment2 = fragment.takeIf { navigationType == NavigationType.FRONT_PAGE } ?: PageFragment().apply {
            val model = PagesNavigation.FrontpageNavigation(showBranoTec = false)
            NavigationUtils.setNavigationModel(this, model)
        }
        if (navigationType == NavigationType.FRONT_PAGE) {
            // The tag argument is never applied; for a front-page request a non-null tag is only
            // reported.
            tag?.let { reportNonFatal("Tag was provided for root frontpage fragment", it, null) }
        }
        fragmentTransaction
            .replace(R.id.mobile_root_fragment_container, replaceFragment2, "MOBILE_ROOT_FRONTPAGE_TAG").commit()
    }

}
