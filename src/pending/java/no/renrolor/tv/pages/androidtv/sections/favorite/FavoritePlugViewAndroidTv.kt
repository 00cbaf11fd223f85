/*
 * Shows one favorite as a focusable card: a title with an optional live icon, a main image, an
 * optional avatar drawn in two layers, and an optional badge. Each call to bind sets every one of
 * these parts and reinstalls the click, long-click, key, focus and impression listeners, so a
 * recycled view keeps nothing from its previous favorite. A key listener is attached only when the
 * plug's link is not empty, and the favorite listener is told about that link first. The binding
 * is resolved lazily on first use, and the impression detector watches the main image.
 */
package no.renrolor.tv.pages.androidtv.sections.favorite

import databinding.FavoritePlugBinding

import icons.Icons
import imageloading.ImageLoading

import impression.ImpressionDetector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.ui.text.AnimatedWeightTextView
import no.renrolor.tv.pages.androidtv.R

import sections.FavoriteSection

import listeners.FavoriteListener

class FavoritePlugViewAndroidTv(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // Resolves the child views and fails with the name of the first missing id.
    private val binding: FavoritePlugBinding by lazy(LazyThreadSafetyMode.NONE) {
        // id is reassigned before each lookup so the throw below names the first missing view; for
        // example, if favoriteImage is absent, the message names favoriteImage.
        var id = R.id.sectionIconBackground
        val avatarBackground = ViewBindings.findChildViewById<ImageView>(this, id)
        if (avatarBackground != null) {
            id = R.id.sectionIcon
            val avatar = ViewBindings.findChildViewById<ImageView>(this, id)
            if (avatar != null) {
                id = R.id.favoriteImage
                val image = ViewBindings.findChildViewById<ImageView>(this, id)
                if (image != null) {
                    id = R.id.plugProgressTitle
                    val title = ViewBindings.findChildViewById<AnimatedWeightTextView>(this, id)
                    if (title != null) {
                        // The progress holder view serves as the badge.
                        id = R.id.plugProgressHolder
                        val badge = ViewBindings.findChildViewById<FrameLayout>(this, id)
                        if (badge != null) {
                            id = R.id.favoriteLabel
                            val titleIcon = ViewBindings.findChildViewById<ImageView>(this, id)
                            if (titleIcon != null) {
                                return@lazy FavoritePlugBinding(avatarBackground, avatar, image, title, badge, titleIcon)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    private val impressionDetector by lazy { createImpressionDetector() }

    private fun createImpressionDetector() = ImpressionDetector(binding.image)

    fun bind(favoritePlug: FavoriteSection.Favorites.Plug, favoriteListener: FavoriteListener) {
        setPlugTitle(favoritePlug)
        ImageLoading.loadImage(binding.image, favoritePlug.image)

        // Inside with, this is the avatar or null, so both branches set visibility and an avatar
        // left over from an earlier favorite is hidden.
        with(favoritePlug.avatar) {
            when {
                this != null -> {
                    // Foreground and background load separate URLs into the two stacked image
                    // views.
                    ImageLoading.loadUrl(binding.avatar, this.foregroundUrl)
                    binding.avatar.visibility = View.VISIBLE
                    ImageLoading.loadUrl(binding.avatarBackground, this.backgroundUrl)
                    binding.avatarBackground.visibility = View.VISIBLE
                }

                else -> {
                    // The avatar views are only hidden, and their earlier images are not cleared.
                    binding.avatar.visibility = View.GONE
                    binding.avatarBackground.visibility = View.GONE
                }
            }
        }

        setOnClickListener(FavoritePlugClickListener(favoritePlug, favoriteListener))
        // takeIf yields null for an empty link, so the run branch removes any key listener left
        // over from an earlier bind.
        favoritePlug.link.takeIf(SimpleLinkDto::isNotEmpty)?.let {
            // The listener learns of the link before the key listener is installed.
            favoriteListener.onLinkBound(it)
            setOnKeyListener(FavoritePlugKeyListener())
        } ?: run {
            setOnKeyListener(null)
        }

        setOnLongClickListener(FavoritePlugLongClickListener(favoritePlug, favoriteListener))
        // Focus only restyles the title and is not reported to any listener.
        setOnFocusChangeListener { _, hasFocus -> applyFocus(hasFocus) }
        impressionDetector.setListener(FavoritePlugImpressionListener(favoriteListener, favoritePlug))
        setBadge(favoritePlug)
    }

    private fun applyFocus(hasFocus: Boolean) {
        binding.title.setFocus(hasFocus)
    }

    /**
     * The content description is cleared together with the badge, so accessibility services do not
     * describe a badge that is hidden.
     */
    private fun setBadge(favorite: FavoriteSection.Favorites.Plug) = when {
        favorite.showBadge -> {
            binding.badge.visibility = View.VISIBLE
            binding.badge.contentDescription = favorite.badgeDescription
        }

        else -> {
            binding.badge.visibility = View.GONE
            binding.badge.contentDescription = null
        }
    }

    private fun setPlugTitle(favoritePlug: FavoriteSection.Favorites.Plug) {
        binding.title.text = favoritePlug.title
        // The icon's visibility follows showTitleIcon alone.
        binding.titleIcon.visibility = when {
            favoritePlug.showTitleIcon -> View.VISIBLE
            else -> View.GONE
        }
        // The live badge icon is loaded on every bind, whatever showTitleIcon says.
        ImageLoading.loadIcon(binding.titleIcon, Icons.LIVE_BADGE)
    }
}
