/*
 * Keeps the tab menu in step with fragment changes: each time a fragment attaches, it reads the
 * activity's current fragment, sets searchVisible from shouldHideOverlay and selects the matching
 * tab.
 */
package app.navigation.tv

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import no.renrolor.tv.androidtv.AndroidTvMainActivity

/**
 * On every fragment attach, updates the tab menu state from the
 * activity's current fragment.
 */
class MainActivityFragmentListener(
    private val activity: AndroidTvMainActivity,
) : FragmentOnAttachListener {
    override fun onAttachFragment(
        manager: FragmentManager,
        fragment: Fragment,
    ) {
        // Returns early when the activity has no current fragment, so neither the search flag nor
        // the tab selection changes.
        val current = activity.getCurrentFragment() ?: return
        val tabMenuState = activity.getOverlayViewModel()
        val overlayDismissed = activity.shouldHideOverlay(current)
        tabMenuState.searchVisible.value = overlayDismissed
        // The tab is selected after the search flag is set, using the same current fragment.
        activity.getOverlayViewModel().selectTabForFragment(current)
    }
}
