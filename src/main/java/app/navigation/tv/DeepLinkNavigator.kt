package app.navigation.tv

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import app.navigation2.NavigationEntryFactory
import app.profile.data.ProfileStore
import app.profile.data.isChild
import epg.SelrilixIdentifier
import navigation.NavigationHelper
import navigation.navigateTo
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/**
 * TV Deep Link behavior:
 * 1. If the request carries a route that the navigation graph matches as a deep link → hand it to the navigation controller as a VIEW intent
 * 2. If the request carries a route that is not matched → Home
 * 3. Otherwise the request's entries are navigated to in order, or Home if there are none
 */
fun <T : Any> navigate(
    navigationController: NavController,
    profileProvider: ProfileStore,
    deepLinkRequest: NavigationEntryFactory<T>,
    onEntry: (SelrilixIdentifier) -> Unit,
) {
    val routeName = deepLinkRequest.routeName()

    // A route string takes priority: request entries are only used when no route is given.
    if (routeName != null) {
        val uri = Uri.parse(routeName)
        // 1. Deep link given as a route string
        if (
            navigationController.graph
                .matchDeepLink(NavDeepLinkRequest(uri, null, null)) != null
        ) {
            // NEW_TASK with CLEAR_TASK replaces the current task, so the deep link starts from a
            // fresh back stack.
            val intent =
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = uri
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

            navigationController.handleDeepLink(intent)
            // Return so the matched intent is not followed by a Home navigation.
            return
        }
        // An unmatched route falls back to the front page at index 0, never to request entries.
        NavigationHelper.navigate(navigationController, PageNavigationModel.Frontpage())
        return
    }

    // 2. Internal type-safe navigation
    val backStack =
        deepLinkRequest.createEntry(
            isChildLive = { profileProvider.session.isChild },
            onRequest = onEntry,
        )

    // A null or empty list from createEntry both fall back to the front page.
    if (backStack.isNullOrEmpty()) {
        // 3. Graceful fallback
        NavigationHelper.navigate(navigationController, PageNavigationModel.Frontpage())
        return
    }

    // The first entry goes through NavigationHelper and later entries through
    // navigateTo, pushing them in list order on top of it.
    backStack.forEachIndexed { index, entry ->
        if (index == 0) {
            NavigationHelper.navigate(navigationController, entry)
        } else {
            navigationController.navigateTo(entry)
        }
    }
}
