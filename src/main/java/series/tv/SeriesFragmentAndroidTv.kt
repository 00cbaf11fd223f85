/*
 * Hosts the TV series screen in a Fragment: onCreateView returns a Compose view that applies the
 * app theme and passes the fragment itself to SeriesNavigationContent, which reads its arguments
 * and host activity.
 */
package series.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.theme.ColorSchemeLocal

internal class SeriesFragmentAndroidTv : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            ColorSchemeLocal.ThemedAppContent {
                SeriesNavigationContent(this@SeriesFragmentAndroidTv)
            }
        }
    }
}
