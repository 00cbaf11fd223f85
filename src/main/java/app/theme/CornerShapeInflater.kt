package app.theme

import android.content.res.Resources
import androidx.compose.ui.graphics.Shape
import androidx.core.content.res.use
import app.tasks.clipToShape
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import org.koin.core.component.KoinComponent
import logging.reportNonFatal

internal class CornerShapeInflater(
    private val resources: Resources,
    private val themeAgeProvider: ThemeAgeProvider
) : Interceptor, KoinComponent {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        // Proceed first so the view has been created and attrs are known before the shape is
        // applied.
        val result = chain.proceed(chain.request())
        val attrs = result.attrs
        val view = result.view
        // Inflation results without a view, such as ones other interceptors skipped, are passed
        // through untouched.
        val context = view?.context ?: return result
        // use recycles the TypedArray after reading, even when the block throws.
        context.obtainStyledAttributes(attrs, R.styleable.CornerShape)?.use {
            // Index 0 is the first attribute in the CornerShape styleable. -1 is the default when
            // the attribute is absent.
            val cornerShape = it.getInt(0, -1)
            // -1 means the view has no shape size set
            if (cornerShape != -1) view.clipToShape(getCornerShape(cornerShape))
        }
        return result
    }

    /**
     * Maps a shape size value to a shape of the scale for the current theme age.
     *
     * @param id id of the shape size to be used
     * @return corner shape representing the shape size
     */
    fun getCornerShape(id: Int): Shape {
        // The age is read on every call, so each inflated view gets the scale for the age at that
        // moment. A null age is passed on to shapesForWidth as is.
        val shapes = shapesForWidth(themeAgeProvider.getAge())
        // Ids are compared with integer resources rather than constants, so the values must stay
        // in sync with the XML enum used by the CornerShape attribute. The first matching branch
        // wins if two resources share a value.
        return when {
            id == resources.getInteger(R.integer.shape_small) -> shapes.small
            id == resources.getInteger(R.integer.shape_medium) -> shapes.medium
            id == resources.getInteger(R.integer.shape_large) -> shapes.large
            id == resources.getInteger(R.integer.shape_extra_large) -> shapes.extraLarge
            // The lambda supplies the shape used when this scale has no dedicated children's
            // shape, here the medium shape.
            id == resources.getInteger(R.integer.shape_extra_large_for_children) -> shapes.resolveAdultShape { medium }
            else -> {
                // An unknown size does not fail inflation. It is logged and the view gets the
                // medium shape.
                reportNonFatal("Size is not a corner shape size", id.toString(), null)
                shapes.medium
            }
        }
    }
}
