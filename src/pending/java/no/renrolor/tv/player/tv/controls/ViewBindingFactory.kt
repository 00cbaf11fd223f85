/*
 * Builds the title layout binding by finding the logo and name children of the given view,
 * throwing when either is missing.
 */
package no.renrolor.tv.player.tv.controls

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import databinding.PlayerControlsTitleLayoutBinding

internal class ViewBindingFactory(private val view: View) : () -> PlayerControlsTitleLayoutBinding {

    override fun invoke(): PlayerControlsTitleLayoutBinding {
        // requiredId holds the ID being looked up, so the error names the first missing view: the
        // logo if absent, otherwise the name.
        var requiredId = R.id.channel_logo
        val channelLogo: ImageView? = ViewBindings.findChildViewById(view, requiredId)
        if (channelLogo != null) {
            requiredId = R.id.channel_name
            val channelName: TextView? = ViewBindings.findChildViewById(view, requiredId)
            if (channelName != null) {
                return PlayerControlsTitleLayoutBinding(
                    channelLogo,
                    channelName,
                )
            }
        }
        // The message carries the full resource name of the missing ID.
        val missingId = view.resources.getResourceName(requiredId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
