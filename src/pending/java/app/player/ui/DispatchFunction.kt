/*
 * Runs one of four unrelated bodies chosen by id. Id 0 reports full-screen state, and id 1 unwraps
 * a lazily held list with an empty fallback. Id 2 decodes an image stream into a BitmapDrawable in
 * a fixed order: read bounds, read EXIF orientation, choose config, choose sampling and density
 * scaling, decode, then redraw to undo flip and rotation. Any other id returns a boolean from two
 * checks on arg.a.
 */
package app.player.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import playerstate.PlayerState
import kotlin.NoWhenBranchMatchedException
import kotlin.math.roundToInt
import okio.buffer

// The body that runs is selected by [id]; [arg] is the object that body works on.
class DispatchFunction(val id: Int, val arg: Any) : Function0<Any> {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val trailerState = arg as TrailerTransitionState
                // Before playback starts the answer is false whatever isFullScreen holds; every
                // other state returns isFullScreen.
                val backState = trailerState.getState()
                if (backState is PlayerState.NotStarted) false else trailerState.isFullScreen
            }

            1 -> {
                // Forces the lazy value in arg's h. A null value or a null w both yield a fresh
                // empty ArrayList, so this branch never returns null.
                val pair = ((arg as N3.N_2).h as Lazy<*>).value as T9.l_2?
                if (pair != null) {
                    if (pair.w as List<*>? != null) {
                        pair.w as List<*>
                    } else {
                        ArrayList<Any?>()
                    }
                } else {
                    ArrayList<Any?>()
                }
            }

            2 -> {
                val options = BitmapFactory.Options()
                val decoder = arg as O4.d_2
                val request = decoder.a
                val exceptionSource = O4.d_2.a_2(request.d())
                // Both header passes read through peek(), so the buffered bytes stay in place for
                // the final decode.
                val source = exceptionSource.buffer()

                // Read only the bounds first.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(source.peek().inputStream(), null, options)
                // Rethrows any exception stored on exceptionSource.x during the read, since
                // BitmapFactory can return without throwing.
                exceptionSource.x?.let { throw it }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // Ordinal 0 skips EXIF, ordinal 1 reads it only for mime types in O4.n_2.a, and
                // ordinal 2 always reads it. The result carries the flip flag in a and the degrees
                // in b.
                val exifData = when (decoder.d.ordinal) {
                    0 -> O4.j_2.c

                    1, 2 -> {
                        if (decoder.d.ordinal == 1 && (mimeType == null || mimeType !in O4.n_2.a)) {
                            O4.j_2.c
                        } else {
                            val exif = ExifInterface(O4.k(source.peek().inputStream()))
                            val isFlipped = exif.isFlipped
                            val rotation = exif.rotationDegrees
                            O4.j_2(rotation, isFlipped)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                exceptionSource.x?.let { throw it }

                options.inMutable = false
                val requestOptions = decoder.b
                if (Build.VERSION.SDK_INT >= 26) {
                    requestOptions.c?.let {
                        O4.b_2.a(options, it)
                    }
                }
                options.inPremultiplied = requestOptions.h
                val rotationDegrees = exifData.b

                var config = requestOptions.b
                // A flip or rotation redraws into a new bitmap that takes this config. So a null
                // config, or one for which c5.a_2.b holds, becomes ARGB_8888 first.
                if ((exifData.a || rotationDegrees > 0) && (config == null || c5.a_2.b(config))) {
                    config = Bitmap.Config.ARGB_8888
                }

                // When g is set, an ARGB_8888 JPEG decode drops to RGB_565, which halves memory
                // and loses nothing because JPEG has no alpha channel.
                if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }

                // A source stored as RGBA_F16 keeps that config unless HARDWARE was chosen;
                // otherwise the chosen config, possibly null, is requested.
                if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    options.inPreferredConfig = Bitmap.Config.RGBA_F16
                } else {
                    options.inPreferredConfig = config
                }

                val metadata = request.a()
                val ctx = requestOptions.a
                val size = requestOptions.d
                // In this case the image is not sampled; it is scaled only by the ratio of
                // metadata.a to the screen's densityDpi.
                if (metadata is O4.q_2 && size == Y4.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.a
                    options.inTargetDensity = ctx.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // Unknown bounds, zero or negative, leave the image at full size with no
                    // scaling.
                    if (outWidth <= 0 || outHeight <= 0) {
                        options.inSampleSize = 1
                        options.inScaled = false
                    } else {
                        var srcWidth = outWidth
                        var srcHeight = outHeight
                        // For quarter turns the sizes are swapped, so they are compared with the
                        // target in the orientation the image will be shown in.
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            srcWidth = outHeight
                            srcHeight = outWidth
                        }
                        val scale = requestOptions.e
                        val dstWidth = if (size == Y4.g_2.c) srcWidth else c5.h_2.e(size.a, scale)
                        val dstHeight = if (size == Y4.g_2.c) srcHeight else c5.h_2.e(size.b, scale)

                        // Integer division followed by highestOneBit gives a power of two. A
                        // source smaller than the target gives 0 here, which is raised to 1 below.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        val rawDecodeSize = Integer.MAX_VALUE
                        // Example: a 4000x3000 source with a 1000x1000 target gives samples 4 and
                        // 2. Ordinal 0 takes 2 (decode 2000x1500), and ordinal 1 takes 4 (decode
                        // 1000x750).
                        var inSampleSize = when (scale.ordinal) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (inSampleSize < 1) {
                            inSampleSize = 1
                        }
                        options.inSampleSize = inSampleSize

                        val widthScale = dstWidth / (srcWidth / inSampleSize.toDouble())
                        val heightScale = dstHeight / (srcHeight / inSampleSize.toDouble())
                        // Continuing the example, ordinal 0 gets scales 0.5 and 0.667 and keeps
                        // 0.667, giving about 1333x1000, which covers the target. Ordinal 1 gets
                        // 1.0 and 1.333 and keeps 1.0, so 1000x750 stays unscaled and fits inside.
                        var totalScale = when (scale.ordinal) {
                            0 -> Math.max(widthScale, heightScale)
                            1 -> Math.min(widthScale, heightScale)
                            else -> throw NoWhenBranchMatchedException()
                        }

                        // When f is set, the image is never enlarged beyond its sampled size.
                        if (requestOptions.f && totalScale > 1.0) {
                            totalScale = 1.0
                        }
                        val unscaled = totalScale == 1.0
                        options.inScaled = !unscaled
                        // BitmapFactory scales by inTargetDensity / inDensity, and putting
                        // Integer.MAX_VALUE on one side keeps that ratio precise. For 0.667,
                        // inDensity is MAX_VALUE and inTargetDensity is about two thirds of it.
                        if (!unscaled) {
                            if (totalScale > 1.0) {
                                options.inDensity = (rawDecodeSize / totalScale).roundToInt()
                                options.inTargetDensity = rawDecodeSize
                            } else {
                                options.inDensity = rawDecodeSize
                                options.inTargetDensity = (rawDecodeSize * totalScale).roundToInt()
                            }
                        }
                    }
                }

                var decodeStream = source.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                exceptionSource.x?.let { throw it }

                // A null bitmap with no stored exception means the data itself could not be
                // decoded.
                if (decodeStream == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap." +
                                " Often this means BitmapFactory could not decode the image data read" +
                                " from the input source (e.g. network, disk, or memory)" +
                                " as it's not encoded as a valid image format."
                    )
                }
                decodeStream.setDensity(ctx.resources.displayMetrics.densityDpi)

                // Undo the EXIF flip and rotation.
                if (exifData.a || rotationDegrees > 0) {
                    // Flip and rotation both pivot on the center, and mapRect then shows where the
                    // result landed. Example: 400x300 rotated 90 maps to left 50, top -50, so it
                    // is shifted by (-50, 50) onto a 300x400 bitmap.
                    val matrix = Matrix()
                    val v1 = decodeStream.width / 2.0f
                    val v2 = decodeStream.height / 2.0f
                    if (exifData.a) {
                        matrix.postScale(-1.0f, 1.0f, v1, v2)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), v1, v2)
                    }
                    val rectF = RectF(0.0f, 0.0f, decodeStream.width.toFloat(), decodeStream.height.toFloat())
                    matrix.mapRect(rectF)
                    if (rectF.left != 0.0f || rectF.top != 0.0f) {
                        matrix.postTranslate(-rectF.left, -rectF.top)
                    }
                    val transformed = if (rotationDegrees == 90 || rotationDegrees == 270) {
                        Bitmap.createBitmap(decodeStream.height, decodeStream.width, decodeStream.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(decodeStream.width, decodeStream.height, decodeStream.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(decodeStream, matrix, O4.m_2.a)
                    decodeStream.recycle()
                    decodeStream = transformed
                }

                val drawable = BitmapDrawable(ctx.resources, decodeStream)
                // The flag is true when the decode was sampled down or density-scaled.
                O4.h_2(drawable, options.inSampleSize > 1 || options.inScaled)
            }

            else -> {
                val tracker = arg as androidx.room.c_2
                // Returns false only when o() holds and s() does not; every other combination
                // gives true.
                if (tracker.a.o() && !tracker.a.s()) false else true
            }
        }
    }
}
