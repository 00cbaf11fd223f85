package playback

import androidx.fragment.app.Fragment

/**
 * Base for fragments that play video; the TV tab menu overlay follows the fragment shown beneath.
 */
abstract class PlaybackFragment : Fragment()
