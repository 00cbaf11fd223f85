package app.image

import kotlinx.collections.immutable.ImmutableList

import androidx.compose.ui.geometry.Size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import android.widget.ImageView
import app.background.applyBackground
import app.common.ImageSelector
import logging.reportNonFatal
import app.tasks.clipToShape
import app.theme.CrashlyticsHelper
import app.theme.ThemeAgeProvider
import app.theme.shapesForWidth
import logoutprofile.readBooleanState
import toast.BackgroundType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import coil.request.ImageRequest
import org.koin.core.context.GlobalContext

/**
 * Does two unrelated jobs chosen by mode: 0 loads an image into an ImageView, 1 runs a callback
 * depending on a boolean state.
 */
internal class ImageLoadAction private constructor(
    private val mode: Int,
    private val target: Any,
    private val request: Any?,
) : Function0<Unit> {
    /**
     * Mode 0; a null imageResource clears the view instead of loading.
     */
    constructor(
        imageView: ImageView,
        imageResource: ImmutableList<*>?,
    ) : this(0, imageView, imageResource)

    /**
     * Mode 1; hasNoOnboarding runs only when the state reads false.
     */
    constructor(
        isProfileSelectionScreen: MutableState<Boolean>,
        hasNoOnboarding: () -> Unit,
    ) : this(1, isProfileSelectionScreen, hasNoOnboarding)

    override fun invoke() {
        val target = target
        val request = request

        // Any mode other than 0 falls through to the mode 1 branch, so the casts there assume the
        // second constructor was used.
        when (mode) {
            0 -> {
                val imageView = target as ImageView
                val imageResources = request as ImmutableList<*>?

                // Hent ThemeAgeProvider for å tilpasse hjørneform (shape) til profilen sin aldersrangering
                val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
                // Throws if Koin has not been started, before any view work happens.
                val themeAgeProvider = koin.scopeRegistry.rootScope.get(ThemeAgeProvider::class, null, null) as ThemeAgeProvider

                val shapes = shapesForWidth(themeAgeProvider.getAge())
                val shape: Shape = shapes.large

                // Clipping and background are applied even when there is no image, so the empty
                // state keeps the same shape and colour.
                clipToShape(imageView, shape)

                applyBackground(
                    imageView,
                    BackgroundType.SINGLE_COLOR_BACKGROUND_MEDIUM_DARK_40
                )

                // Clears any earlier request and drawable so a recycled view does not keep showing
                // an old image.
                if (imageResources == null) {
                    coil.util.CoilUtils.dispose(imageView)
                    imageView.setImageDrawable(null)
                } else {
                    // Only rounded shapes get a transformation; a rectangle needs no clipping, and
                    // any other shape is logged and loaded unclipped.
                    val clipToShapeTransformation: coil.transform.Transformation? = when (shape) {
                        is RoundedCornerShape -> {
                            // Uses the view's current size; before layout this is 0 and the corner
                            // sizes resolve against a 0 x 0 size.
                            val shapeWidth = imageView.width.toFloat()
                            val shapeHeight = imageView.height.toFloat()
                            // Pakkar breidd og høgd inn i éin Long: breidda i dei øvste 32 bitane, høgda i dei nedste
                            val packedSize = (shapeWidth.toRawBits().toLong() shl 32) or (shapeHeight.toRawBits().toLong() and 0xffffffffL)
                            val density = CrashlyticsHelper.createDensityConfig(imageView.context)
                            coil.transform.RoundedCornersTransformation(
                                shape.topStart.toPx(Size(shapeWidth, shapeHeight), density),
                                shape.topEnd.toPx(Size(shapeWidth, shapeHeight), density),
                                shape.bottomStart.toPx(Size(shapeWidth, shapeHeight), density),
                                shape.bottomEnd.toPx(Size(shapeWidth, shapeHeight), density),
                            )
                        }
                        RectangleShape -> null
                        else -> {
                            reportNonFatal(
                                "Could not create transformation for shape that wasn't RoundedCornerShape or RectangleShape",
                                shape.toString(),
                                null,
                            )
                            null
                        }
                    }

                    // The width is passed so the selector can choose a resource sized for this
                    // view.
                    val rawImageUrl = ImageSelector(imageView.context).selectImage(imageResources, imageView.width)
                    val imageLoader = coil.Coil.imageLoader(imageView.context)
                    val imageRequestBuilder = ImageRequest.Builder(imageView.context)
                    imageRequestBuilder.data(rawImageUrl)
                    imageRequestBuilder.target(coil.target.ImageViewTarget(imageView))
                    // target(...) also resets the builder's resolved lifecycle/size/scale (decompiled as a separate d() call)
                    if (clipToShapeTransformation != null) {
                        imageRequestBuilder.transformations(arrayOf(clipToShapeTransformation).toList())
                    }
                    imageLoader.enqueue(imageRequestBuilder.build())
                }
            }
            else -> {
                if (readBooleanState(target as MutableState<Boolean>) == false) {
                    (request as Function0<Any>).invoke()
                }
                Unit
            }
        }
    }
}
