/*
 * Composes a Canvas that shows a string at a text size fitted to the height of the enclosing
 * BoxWithConstraints scope. It builds one TextPaint and passes it to fitTextSize, which returns
 * the fitted bounds and paint. The fit runs during composition when autoSize is set, and in a
 * coroutine otherwise. The result and the colours state go into a remembered TextCanvasDrawer, and
 * the measured width sizes the canvas.
 */
package app.widgets

import D1.g_2
import android.graphics.Rect
import android.os.Build
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.theme.SelrilixComposeColors
import theme.LocalColorsState
import app.theme.StringResources

internal class TextFitContent(
    private val text: String,
    private val autoSize: Boolean,
    private val colorProvider: (SelrilixComposeColors) -> Color,
    private val color: Long
) {
    /**
     * Draws [text] with a text size fitted to the available height of the given [scope].
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxHeight = StringResources.dpToPx(scope.f())
        val density = LocalDensity.current.density
        val context = LocalContext.current
        // Remembered without keys, so one instance is created and then mutated by fitTextSize on
        // each refit. Both branches below return this same object.
        val fontTypeface = remember {
            TextPaint().apply {
                typeface =
                    if (Build.VERSION.SDK_INT >= 28) g_2.b(context, 2131296262)
                    else g_2.b(context, 2131296258)
                isAntiAlias = true
            }
        }

        // With autoSize the fit is ready before the first draw. Otherwise produceState runs it
        // keyed on text, so a new text restarts the fit.
        val boundsState: State<Pair<Rect, TextPaint>> = if (autoSize) {
            remember(text) {
                val bounds = fitTextSize(fontTypeface, maxHeight, text, density)
                mutableStateOf(bounds)
            }
        } else {
            // Starts with empty bounds until the fitted size has been calculated
            produceState(Rect() to fontTypeface, text) {
                val bounds = fitTextSize(fontTypeface, maxHeight, text, density)
                value = bounds
            }
        }
        val bounds = boundsState.value.first
        val textPaint = boundsState.value.second

        val colorsState = LocalColorsState.current

        // Until fitting completes, the starting Rect has width 0, and that width feeds the canvas
        // size.
        val widthDp = StringResources.pxToDp(bounds.width())
        val heightDp = Dp.Unspecified
        val drawer = remember(
            bounds,
            textPaint,
            colorProvider,
            colorsState,
            null,
            0f,
            color,
            text
        ) {
            TextCanvasDrawer(
                bounds,
                textPaint,
                colorProvider,
                color,
                text,
                colorsState
            )
        }
        Canvas(
            modifier = androidx.compose.foundation.layout.g_2.a(
                with(scope) {
                    androidx.compose.foundation.layout.g_2.b(Modifier, 1f).align(Alignment.e)
                },
                widthDp,
                heightDp
            ),
            onDraw = drawer
        )
    }
}
