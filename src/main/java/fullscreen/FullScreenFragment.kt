package fullscreen

import androidx.fragment.app.Fragment

/**
 * Base for fragments that take the whole screen; the TV tab menu overlay is hidden over them.
 */
abstract class FullScreenFragment : Fragment()
