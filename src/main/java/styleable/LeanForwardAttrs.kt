package styleable

import no.renrolor.tv.R

/**
 * The styleable read by SytaTroRecyclerView: index 0 is focusAnimation (1 simple, 2 alternate,
 * otherwise default).
 */
object LeanForwardAttrs {
    val attributes: IntArray
        get() = R.styleable.SytaTroRecyclerView
}
