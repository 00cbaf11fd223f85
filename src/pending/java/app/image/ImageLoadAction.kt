/*
 * A no-argument action that does one of two jobs, chosen by the constructor used. The ImageView
 * form clips the view to the large shape for the theme age and sets a background. It then either
 * clears the drawable when there is no resource, or selects a URL by view width and enqueues a
 * load with a corner transformation derived from the shape. The other form runs its callback only
 * when the boolean state reads false.
 */
package app.image

import O.e_2
import a0.k0_2
import android.widget.ImageView
import app.background.applyBackground
import app.common.ImageSelector
import app.logging.logError
import app.tasks.clipToShape
import app.theme.CrashlyticsHelper
import app.theme.ThemeAgeProvider
import app.theme.shapesForWidth
import logoutprofile.readBooleanState
import toast.BackgroundType
import u0.h0_2
import u0.m0_2

/**
 * Mode 0 pairs the ImageView with its optional resource and mode 1 pairs the state with its
 * callback; invoke casts the fields back by mode, so each pairing must stay as the public
 * constructors set it.
 */
internal class ImageLoadAction private constructor(
    private val mode: Int,
    private val target: Any,
    private val request: Any?,
) : Function0<Unit> {
    constructor(
        imageView: ImageView,
        imageResource: Cb.b_2<*>?,
    ) : this(0, imageView, imageResource)

    constructor(
        isProfileSelectionScreen: k0_2<Boolean>,
        hasNoOnboarding: () -> Unit,
    ) : this(1, isProfileSelectionScreen, hasNoOnboarding)

    override fun invoke() {
        val target = target
        val request = request

        when (mode) {
            0 -> {
                val imageView = target as ImageView
                val imageResources = request as Cb.b_2<*>?

                // Hent ThemeAgeProvider for å tilpasse hjørneform (shape) til profilen sin aldersrangering
                val koin = tj.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
                val themeAgeProvider = koin.c.d.b(ThemeAgeProvider::class, null, null) as ThemeAgeProvider

                val shapes = themeAgeProvider.age.shapesForWidth()
                val shape: m0_2 = shapes.large

                // Clipping and the background are applied before the null check, so they take
                // effect even when no image is loaded.
                clipToShape(imageView, shape)

                applyBackground(
                    imageView,
                    BackgroundType.SINGLE_COLOR_BACKGROUND_MEDIUM_DARK_40
                )

                if (imageResources == null) {
                    // With no resource, the drawable is set to null so an earlier image does not
                    // stay visible.
                    val imageLoader = c5.h_2.c(imageView)
                    imageLoader.a()
                    imageView.setImageDrawable(null)
                } else {
                    val clipToShapeTransformation: a5.b_2? = when (shape) {
                        is e_2 -> {
                            val shapeWidth = imageView.width.toFloat()
                            // Before layout, width and height are 0. The height bits are masked so
                            // Long sign extension cannot spill into the width half.
                            val shapeHeight = imageView.height.toFloat()
                            // Pakkar breidd og høgd inn i éin Long: breidda i dei øvste 32 bitane, høgda i dei nedste
                            val packedSize = (shapeWidth.toRawBits().toLong() shl 32) or (shapeHeight.toRawBits().toLong() and 0xffffffffL)
                            val density = CrashlyticsHelper.createDensityConfig(imageView.context)
                            // Each of the four corner sizes, a through d, is resolved against the
                            // packed size and the view's density.
                            a5.a_2(
                                shape.a.a(packedSize, density),
                                shape.b.a(packedSize, density),
                                shape.c.a(packedSize, density),
                                shape.d.a(packedSize, density),
                            )
                        }
                        // For h0_2.a, as in the logged fallback, no transformation is added to the
                        // request.
                        h0_2.a -> null
                        else -> {
                            logError(
                                "Could not create transformation for shape that wasn't RoundedCornerShape or RectangleShape",
                                shape.toString(),
                                null,
                                Oj.a_2.a,
                            )
                            null
                        }
                    }

                    // The URL is chosen for the view's current width, so the same resource can
                    // yield different URLs at different sizes.
                    val rawImageUrl = ImageSelector(imageView.context).selectImage(imageResources, imageView.width)
                    val imageLoader = M4.a_2.a(imageView.context)
                    val imageRequestBuilder = X4.h_2.a_2(imageView.context)
                    imageRequestBuilder.c = rawImageUrl
                    imageRequestBuilder.d = Z4.a_2(imageView)
                    imageRequestBuilder.d()
                    // The transformation list is set only when a transformation exists; otherwise
                    // the builder keeps its own value.
                    if (clipToShapeTransformation != null) {
                        imageRequestBuilder.g = c5.b_2.a(arrayOf(clipToShapeTransformation).toList())
                    }
                    imageLoader.b(imageRequestBuilder.a())
                }
            }
            else -> {
                // The callback is skipped whenever the state does not read false.
                if (readBooleanState(target as k0_2<Boolean>) == false) {
                    (request as Function0<Any>).invoke()
                }
                Unit
            }
        }
    }
}
