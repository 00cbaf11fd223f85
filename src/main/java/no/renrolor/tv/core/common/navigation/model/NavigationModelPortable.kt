package no.renrolor.tv.core.common.navigation.model

import app.profile.data.SessionState
import app.profile.data.isChild
import kotlinx.serialization.Serializable

/**
 * Sealed, so subtypes must be declared in this module and package.
 */
@Serializable
sealed interface NavigationModelPortable {
    /** The models that the phone's tab bar opens, one a tab (home/HomeContent.kt). */
    companion object {
        /** The front page, the phone graph's root. */
        val Home: NavigationModelPortable = RootNavigationModel.Portable
        val Categories: NavigationModelPortable = PageNavigationModel.CategoriesOverview
        val Search: NavigationModelPortable = SearchNavigationModel()

        /** The live tab: a child profile's live page, or the channel selector for everyone else. */
        fun Live(session: SessionState?): NavigationModelPortable =
            if (session?.isChild == true) ChildLivePageNavigationModel else ChannelSelectorNavigationModel
        val MyContent: NavigationModelPortable = MyContentNavigationModelPortable

        /** The cast controller that the mini player opens. */
        val Chromecast: NavigationModelPortable = ChromecastControllerNavigationModelPortable
    }
}

/** The phone's model of a navigation target (its [app.common.NavigationModel.createNavigationModel]); one without it opens the front page. */
fun NavigationModelPortable(target: app.common.NavigationModel): NavigationModelPortable =
    target.createNavigationModel() ?: RootNavigationModel.Portable
