/*
 * Hosts the program page as a Compose view; ProgramContentLambda kind 0 receives this fragment,
 * whose arguments must carry the legacy navigation model.
 */
package app.program.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content

class ProgramFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content { ProgramContentLambda(0, this).Content() }
    }
}
