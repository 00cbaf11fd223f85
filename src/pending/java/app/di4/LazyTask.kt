/*
 * Runs one of two deferred tasks on the held target, chosen by sortKey: 0 splits a FragmentSource
 * url's fragment into a list and a string, 1 asks an AppHelper for its saved app state.
 */
package app.di4

import android.net.Uri
import app.common.AppHelper

// One function object shared by several no-argument lambdas; sortKey selects the body.
class LazyTask(val sortKey: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (sortKey) {
            0 -> {
                val url = (target as FragmentSource).url
                // Returns null when there is no url or the url has no fragment part.
                if (url != null && Uri.parse(url).fragment != null) {
                    val list1 = ArrayList<String>()
                    // The check above ensures the fragment is non-null here, so the !! below
                    // holds.
                    val fragment = Uri.parse(url).fragment
                    val builder = StringBuilder()
                    // list1 and builder are passed in, then read back as the two parts of the
                    // returned pair.
                    FragmentSource.parseFragment(fragment!!, list1, builder)
                    val string2 = builder.toString()
                    return Pair(list1, string2)
                }
                return null
            }
            1 -> {
                return Unit.also {
                    (target as AppHelper).getSavedAppState()
                }
            }
            else -> return Unit
        }
    }

}
