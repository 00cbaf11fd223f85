package app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The Button that layouts get in place of a plain Button tag; ButtonViewFactory creates it during
 * inflation, so the theme interceptors style it like any other view.
 */
class ThemeButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
