package app.ui.theme

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.FragmentActivity
import toast.BackgroundType
import toast.toSpannable
import toast.TextColorType
import app.ripple.ColorRippleDrawable
import ui.selrilix.SelrilixBackgroundHelper
import ui.selrilix.SelrilixViewColorizer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Applies button, background, and text styling to inflated views.
//
// The styling rule is chosen by the integer style tag set on each view.
class ButtonStyleApplier(resources: Resources) : Interceptor, KoinComponent {
    /**
     * Tag values come from integer resources, read once at construction. Each must differ, since
     * the first matching branch below wins.
     */
    private val singleColorBackgroundTag = resources.getInteger(R.integer.selrilix_single_color_background)
    private val rippleSelectedWhiteTag = resources.getInteger(R.integer.selrilix_ripple_selected_white)
    private val rippleSelectedColorTag = resources.getInteger(R.integer.selrilix_ripple_selected_color)
    private val transparentRippleTag = resources.getInteger(R.integer.selrilix_transparent_ripple)
    private val singleColorDarkBackgroundTag = resources.getInteger(R.integer.selrilix_single_color_background_dark)
    private val singleColorLightBackgroundTag = resources.getInteger(R.integer.selrilix_single_color_background_light)
    private val lightTextTag = resources.getInteger(R.integer.selrilix_light_text)
    private val whiteOnMediumTextTag = resources.getInteger(R.integer.selrilix_white_on_medium_text)
    private val whiteOnMediumEnabledTag = resources.getInteger(R.integer.selrilix_white_on_medium_enabled)
    private val whiteOnMediumAvailabilityTag = resources.getInteger(R.integer.selrilix_white_on_medium_availability)
    private val whiteOnDarkTextTag = resources.getInteger(R.integer.selrilix_white_on_dark_text)
    private val mediumTextTag = resources.getInteger(R.integer.selrilix_medium_text)
    private val darkTextTag = resources.getInteger(R.integer.selrilix_dark_text)
    private val selectedWhiteTextTag = resources.getInteger(R.integer.selrilix_selected_white_text)
    private val tvButtonWhiteTag = resources.getInteger(R.integer.selrilix_tv_button_white)
    private val tvButtonWarningTag = resources.getInteger(R.integer.selrilix_tv_button_warning)
    private val tvButtonColorTag = resources.getInteger(R.integer.selrilix_tv_button_color)
    private val darkTvButtonTag = resources.getInteger(R.integer.selrilix_dark_tv_button)
    private val importantTvButtonTag = resources.getInteger(R.integer.selrilix_important_tv_button)
    private val darkRippleTag = resources.getInteger(R.integer.selrilix_dark_ripple)
    private val spannableTextTag = resources.getInteger(R.integer.selrilix_spannable_text)
    private val backgroundHelper: SelrilixBackgroundHelper by inject()
    private val textColorStyleHelper: SelrilixViewColorizer by inject()
    // Font feature settings for the stylistic sets ss01 and ss02.
    private val ssFontFeatures: List<String> = listOf("\"ss01\" 1", "\"ss02\" 1")

    // Routes each style tag to the matching background, text, image, or drawable styling function.
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        // Inflation runs first so the styling sees the finished view.
        val result =  chain.proceed(chain.request())
        // A result with no view or no tag passes through untouched.
        val view = result.view ?: return result
        val tag = view.tag ?: return result
        // The tag must be a String holding an integer, and any other tag passes through untouched. A value
        // matching no branch leaves the view unstyled.
        when ((tag as? String)?.toIntOrNull() ?: return result) {
            // Style regular buttons
            tvButtonWhiteTag -> applyTvButtonStyle(view, tvButtonTextColor = TextColorType.TV_BUTTON_TEXT_COLOR_WHITE)
            tvButtonWarningTag -> applyTvButtonStyle(view, tvButtonTextColor = TextColorType.TV_BUTTON_TEXT_COLOR_WARNING)
            tvButtonColorTag -> applyTvButtonStyle(view, tvButtonTextColor = TextColorType.TV_BUTTON_TEXT_COLOR_COLOR)
            // The dark variant keeps the color text type but swaps the background drawable.
            darkTvButtonTag -> {
                applyTvButtonStyle(view,
                    tvButtonTextColor = TextColorType.TV_BUTTON_TEXT_COLOR_COLOR,
                    tvButtonBackground = BackgroundType.DARK_TV_BUTTON_DRAWABLE)
            }
            // Important buttons use the important state list for their image and compound
            // drawables instead of the plain one.
            importantTvButtonTag -> {
                applyBackgroundStyle(view, BackgroundType.IMPORTANT_TV_BUTTON_DRAWABLE)
                applyImageStyle(view, TextColorType.IMPORTANT_BUTTON_TEXT_COLOR, BackgroundType.IMPORTANT_STATE_LIST_DRAWABLE)
                applyDrawableStyle(view, BackgroundType.IMPORTANT_TV_BUTTON_DRAWABLE)
                applyCompoundDrawableStyle(view, BackgroundType.IMPORTANT_STATE_LIST_DRAWABLE)
            }
            // Style dark ripple
            darkRippleTag -> {
                applyBackgroundStyle(view, BackgroundType.DARK_RIPPLE_DRAWABLE)
                applyDrawableStyle(view, BackgroundType.DARK_RIPPLE_DRAWABLE)
            }
            // Style background
            singleColorLightBackgroundTag -> applyBackgroundStyle(view, BackgroundType.SINGLE_COLOR_BACKGROUND_LIGHT)
            singleColorDarkBackgroundTag -> applyBackgroundStyle(view, BackgroundType.SINGLE_COLOR_BACKGROUND_DARK)
            singleColorBackgroundTag -> applyBackgroundStyle(view, BackgroundType.SINGLE_COLOR_BACKGROUND)
            // Style ripples
            rippleSelectedWhiteTag ->
                applyRipple(view,
                    backgroundType = BackgroundType.RIPPLE_DRAWABLE,
                    textColorType = TextColorType.SELECTED_TEXT_COLOR_WHITE)
            rippleSelectedColorTag ->
                applyRipple(view,
                    backgroundType = BackgroundType.RIPPLE_DRAWABLE,
                    textColorType = TextColorType.SELECTED_TEXT_COLOR_COLOR)
            // Transparent ripple sets only the background and leaves the text color alone.
            transparentRippleTag -> applyBackgroundStyle(view, BackgroundType.TRANSPARENT_RIPPLE_DRAWABLE)
            // Style text
            lightTextTag -> applyTextColorStyle(view, TextColorType.LIGHT_TEXT_COLOR)
            whiteOnMediumTextTag -> applyTextColorStyle(view, TextColorType.WHITE_ON_MEDIUM_TEXT_COLOR)
            whiteOnMediumEnabledTag -> applyTextColorStyle(view, TextColorType.WHITE_ON_MEDIUM_TEXT_COLOR_ENABLED)
            whiteOnMediumAvailabilityTag -> applyTextColorStyle(view, TextColorType.WHITE_ON_MEDIUM_TEXT_COLOR_AVAILABILITY)
            whiteOnDarkTextTag -> applyTextColorStyle(view, TextColorType.WHITE_ON_DARK_TEXT_COLOR)
            mediumTextTag -> applyTextColorStyle(view, TextColorType.MEDIUM_TEXT_COLOR)
            darkTextTag -> applyTextColorStyle(view, TextColorType.DARK_TEXT_COLOR)
            selectedWhiteTextTag -> applyTextColorStyle(view, TextColorType.SELECTED_TEXT_COLOR_WHITE)
            spannableTextTag -> {
                // Views that are not TextView skip the conversion and get no text color either.
                val spannableView = view as? TextView
                // Only text containing the literal "<SelrilixLight>" is converted; the text color
                // is applied either way.
                if (spannableView != null && spannableView.text.contains("<SelrilixLight>")) {
                    // Convert the custom tags in the text into text spans.
                    spannableView.text = spannableView.text.toSpannable()
                }
                applyTextColorStyle(view, TextColorType.SPANNABLE_TEXT_COLOR)
            }
        }
        val textView: TextView? = result.view as? TextView
        return result
    }

    // Lets the background helper style the view when it belongs to a FragmentActivity.
    private fun applyDrawableStyle(view: View, backgroundType: BackgroundType) {
        // FragmentActivity is itself a ContextWrapper, so it must be checked first. Only one
        // wrapper layer is unwrapped; deeper wrapping yields null and skips the helper.
        val fragmentActivity: FragmentActivity? = when (val context = view.context) {
            is FragmentActivity -> context
            is ContextWrapper -> context.baseContext as? FragmentActivity
            else -> null
        }
        // The activity only gates the call, and the helper receives just the view.
        fragmentActivity?.let { backgroundHelper.applyBackground(view, backgroundType) }
    }

    // Replaces the view background with a styled drawable from the background helper.
    private fun applyBackgroundStyle(view: View, backgroundType: BackgroundType) {
        // Clip ripples and custom-shaped backgrounds to the view outline.
        if (
            view.background != null && // Nullcheck
            (backgroundType == BackgroundType.RIPPLE_DRAWABLE ||
                backgroundType == BackgroundType.TV_BUTTON_DRAWABLE ||
                backgroundType == BackgroundType.DARK_TV_BUTTON_DRAWABLE ||
                backgroundType == BackgroundType.IMPORTANT_TV_BUTTON_DRAWABLE ||
                backgroundType == BackgroundType.TRANSPARENT_RIPPLE_DRAWABLE ||
                backgroundType == BackgroundType.DARK_RIPPLE_DRAWABLE)) {
            // Clipping applies only when a background already exists. After this, the type is
            // stored under R.id.selrilix_background_type and drawable styling runs, so callers get
            // both from this one call.
            view.clipToOutline = true
        }
        // Use the view's existing drawable as the basis for the helper's background style.
        val backgroundDrawable = backgroundHelper.createBackgroundDrawable(view.background, backgroundType)
        // Replace the existing drawable with the generated one.
        view.background = backgroundDrawable
        // Keep track of what type of background the view has
        view.setTag(R.id.selrilix_background_type, backgroundType)
        // Re-run drawable styling after changing the background state.
        applyDrawableStyle(view, backgroundType)
    }

    // Applies a ripple background together with a text color.
    private fun applyRipple(view: View,
                            backgroundType: BackgroundType,
                            textColorType: TextColorType) {
        // Leaves both the background type tag and the text color type tag on the view.
        applyBackgroundStyle(view, backgroundType)
        applyTextColorStyle(view, textColorType)
    }

    // Replaces each non-ripple compound drawable on a TextView with a styled one.
    private fun applyCompoundDrawableStyle(view: View, backgroundType: BackgroundType) {
        // Views that are not TextView are ignored. The four slots are left, top, right and bottom.
        // Empty slots stay null, ColorRippleDrawable entries are kept as they are, and every bound
        // is reset to intrinsic size.
        if (view is TextView) {
            val compoundDrawables = view.compoundDrawables
            // If there are drawable items set the states to it
            for (i in compoundDrawables.indices) {
                compoundDrawables[i]?.let {
                    if (it !is ColorRippleDrawable) {
                        val backgroundDrawable = backgroundHelper.createBackgroundDrawable(it, backgroundType)
                        // Replace the existing drawable with the generated one
                        compoundDrawables[i] = backgroundDrawable
                    }
                }
            }
            // Complete the new styling of the drawable states
            view.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0],
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]
            )
        }
    }

    // Applies the full TV button treatment: background, image/compound drawables, and drawable state list.
    private fun applyTvButtonStyle(view: View,
                                   tvButtonTextColor: TextColorType,
                                   tvButtonBackground: BackgroundType = BackgroundType.TV_BUTTON_DRAWABLE) {
        // Drawable styling runs first with tvButtonBackground inside the background step, then
        // with TV_BUTTON_DRAWABLE, including for the dark variant.
        applyBackgroundStyle(view, tvButtonBackground)
        applyImageStyle(view, tvButtonTextColor, BackgroundType.STATE_LIST_DRAWABLE)
        applyCompoundDrawableStyle(view, BackgroundType.STATE_LIST_DRAWABLE)
        applyDrawableStyle(view, BackgroundType.TV_BUTTON_DRAWABLE)
    }

    // Delegates text coloring to the text helper and keeps the applied text color type as a tag.
    private fun applyTextColorStyle(view: View, textColorType: TextColorType) {
        // Views that are not TextView get neither the tag nor a color.
        val textView = view as? TextView
        textView?.let {
            // Keep track of what type of text color is applied
            textView.setTag(R.id.selrilix_text_color_type, textColorType)
            textColorStyleHelper.applyTextColor(textView, textColorType)
        }
    }

    // Styles image view drawables directly; other views fall back to plain text color.
    private fun applyImageStyle(view: View, textColorType: TextColorType, backgroundType: BackgroundType) {
        // Only AppCompatImageButton views get their drawable replaced. Any other view falls back to text color,
        // which does nothing unless it is a TextView.
        when (view) {
            is AppCompatImageButton -> {
                view.setImageDrawable(backgroundHelper.createBackgroundDrawable(view.drawable, backgroundType))
            }
            else -> applyTextColorStyle(view, textColorType)
        }
    }
}
