/*
 * A vertical LinearLayoutManager that, when the ATOMIC_API_PAGES_V4 feature flag is on, asks
 * RecyclerView to lay out extra space past the end of the visible area, so upcoming rows are built
 * before they scroll in. The flag is read once through Koin when the manager is built.
 */
package no.renrolor.tv.pages.androidtv

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AtomicPrefetchLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false),
    KoinComponent {
    private val atomicApiPagesEnabled: Boolean = get<FeatureFlagProvider>()
        .isEnabled(FeatureFlagKey.ATOMIC_API_PAGES_V4)

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        if (!atomicApiPagesEnabled) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
            return
        }

        // Without a target scroll position, lay out an extra half of the visible space at the end
        if (state.hasTargetScrollPosition()) {
            // While scrolling toward a target position, the default extra space is kept.
            super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        } else {
            // Example: a 1080-pixel-tall vertical list gets 540 pixels of extra layout at the end
            // and none at the start.
            val extraLayout = if (orientation == HORIZONTAL) width else height
            extraLayoutSpace[0] = 0 // start
            extraLayoutSpace[1] = extraLayout / 2 // end
        }
    }
}
