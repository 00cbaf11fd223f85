/*
 * Renders video through a VideoRenderer continuously on an OpenGL ES 2 surface placed above its
 * window, with the aspect ratio forwarded to the renderer.
 */
package branotec

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.Surface
import avatarpicker.MultiActionLambda2
import render.VideoRenderer

@SuppressLint("ViewConstructor")
internal class VideoSurfaceView(context: Context) : GLSurfaceView(context) {

    private val renderer: VideoRenderer

    var videoSurfaceAvailableCallback: ((Surface) -> Unit)? = null

    init {
        renderer = VideoRenderer(this.context)
        setEGLContextClientVersion(2)
        setZOrderOnTop(true)
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(1)
        setBackgroundColor(0)
        renderer.callback = MultiActionLambda2(7, this)
        // GLSurfaceView rejects EGL version and config changes after setRenderer, so those calls
        // must stay above this line.
        setRenderer(renderer)
        renderMode = RENDERMODE_CONTINUOUSLY
    }

    fun setAspectRatio(ratio: Float) {
        renderer.aspectRatio = ratio
    }

}
