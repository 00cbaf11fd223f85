/*
 * Shows a player title either as a channel logo drawable or as plain text, binding the inflated
 * layout's two child views lazily through ViewBindingFactory on first use.
 */
package no.renrolor.tv.player.tv.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.PlayerControlsTitleLayoutBinding
import drawables.getDrawable

internal class PlayerControlsTitleView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs,
) {

    /**
     * Created on first access, after init has inflated the children it looks up.
     */
    private val bindingLazy: Lazy<PlayerControlsTitleLayoutBinding> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewBindingFactory(view = this),
    )

    private val binding: PlayerControlsTitleLayoutBinding
        get() = bindingLazy.value

    init {
        LayoutInflater.from(context).inflate(R.layout.player_controls_title_layout, this, true)
    }

    /**
     * For an image, id is passed to getDrawable and description is ignored; otherwise description,
     * possibly null, becomes the name text. The other view is left unchanged.
     */
    fun setTitleContent(id: String, description: String?, isTitleImage: Boolean) {
        if (isTitleImage) {
            binding.channelLogo.setImageDrawable(getDrawable(context, id))
        } else {
            binding.channelName.text = description
        }
    }
}
