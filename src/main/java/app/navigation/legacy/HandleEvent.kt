package app.navigation.legacy

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import epg.ui.EpgPortableViewModel
import kotlinx.serialization.json.Json
import navigation.NAVIGATION_RESULT
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Hands a fragment screen's navigation event to the fragment's host as the navigation result
 * [NAVIGATION_RESULT], the model encoded as the phone graph's routes encode it; an event without a
 * navigation hands on nothing.
 */
fun handleEvent(fragment: Fragment, event: EpgPortableViewModel.Event) {
    val navigation = event.navigation ?: return
    val encoded = Json.encodeToString(NavigationModelPortable.serializer(), navigation)
    fragment.parentFragmentManager.setFragmentResult(NAVIGATION_RESULT, bundleOf(NAVIGATION_RESULT to encoded))
}
