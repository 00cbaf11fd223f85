/*
 * GLSurfaceView that draws video with a VideoRenderer on an OpenGL ES 2 context, redrawing
 * continuously. It passes on the Surface the renderer reports to videoSurfaceAvailableCallback,
 * and passes aspect ratio changes to the renderer.
 */
package no.renrolor.nrkplayer.exoplayer.glplayer

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Surface
import gr.VideoRenderer

class VideoGLSurfaceView(context: Context, attributeSet: AttributeSet?) : GLSurfaceView(context, attributeSet) {

    private val renderer = VideoRenderer(context)

    var videoSurfaceAvailableCallback: ((surface: Surface) -> Unit)? = null

    init {
        setEGLContextClientVersion(2)
        setZOrderOnTop(true)
        // The config uses 8 bits for each RGBA channel, a 16-bit depth buffer and no stencil
        // buffer. This matches the RGBA_8888 holder format and the transparent background, so the
        // view can sit on top with transparency.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.RGBA_8888)
        setBackgroundColor(0x00000000)
        renderer.onSurfaceAvailable = { surface ->
            videoSurfaceAvailableCallback?.invoke(surface)
        }
        setRenderer(renderer)
        renderMode = RENDERMODE_CONTINUOUSLY
    }

    fun setAspectRatio(aspectRatio: Float) {
        renderer.aspectRatio = aspectRatio
    }
}
