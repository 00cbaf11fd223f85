package app.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.android.awaitFrame

/**
 * Composes [content] in a view of [size] pixels attached to the activity's window but placed
 * outside the visible area, and returns what it drew once it has been laid out. The view is
 * removed afterwards, which disposes the composition.
 */
suspend fun renderToBitmap(activity: Activity, size: PointF, content: @Composable () -> Unit): Bitmap {
    val root = activity.window.decorView as ViewGroup
    val view = ComposeView(activity).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent(content)
        // Only the parent applies the translation, so the drawn bitmap is not offset by it
        translationX = -2f * size.x
    }
    root.addView(view, ViewGroup.LayoutParams(size.x.toInt(), size.y.toInt()))
    try {
        // One frame composes the content, the next lays it out and draws it
        awaitFrame()
        awaitFrame()
        return view.drawToBitmap()
    } finally {
        root.removeView(view)
    }
}
