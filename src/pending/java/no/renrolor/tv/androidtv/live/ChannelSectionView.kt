/*
 * A LinearLayout that shows one channel section as a title over a horizontally scrolling list.
 * showChannelSection fills the title, installs a new ChannelAdapter with the section's items and
 * wires the selection and focus listeners. The view lookups happen on first access to the binding.
 */
package no.renrolor.tv.androidtv.live

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import channels.ChannelAdapter
import channels.ChannelSection
import databinding.ChannelSectionViewBinding
import no.renrolor.tv.core.common.SimpleLinkDto
import plugs.PlugClick

class ChannelSectionView constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Created on first use, after inflation, so child views exist. NONE skips locking, so it must
     * only be touched from one thread, such as the UI thread.
     */
    private val binding: ChannelSectionViewBinding by lazy(LazyThreadSafetyMode.NONE,
        BindingFactory(this)
    )

    fun showChannelSection(
        channelSection: ChannelSection,
        channelPlugFocused: (SimpleLinkDto) -> Unit,
        onClick: (PlugClick) -> Unit,
        showTelteRoOverlay: (Boolean) -> Unit,
    ) {
        binding.titleText.text = channelSection.title

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL

        binding.recyclerView.apply {
            setLayoutManager(layoutManager)
            // A new adapter is made on every call, so calling again replaces the previous list and
            // callbacks.
            adapter = ChannelAdapter(
                clickCallback = onClick,
                focusCallback = channelPlugFocused,
                showTelteRoOverlay = showTelteRoOverlay
            ).apply { submitList(channelSection.items) }
        }
        // Selecting a child by index reports that item's link through the same callback used for
        // focus.
        binding.recyclerView.setOnChildSelectedListener(ChannelSelectListener(channelSection, channelPlugFocused))

        binding.recyclerView.setOnRecyclerFocusedListener {
            // The title is enabled only while the list holds focus, which lets its appearance
            // follow focus.
            binding.titleText.isEnabled = it
        }
    }
}
