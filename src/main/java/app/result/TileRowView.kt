package app.result

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Fragment result listener that runs [onResult] for every result delivered, ignoring its key and
 * contents.
 */
class TileRowView(private val onResult: () -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        onResult()
    }
}
