/*
 * Holds a poster model weakly, cast unchecked to the type T.
 */
package app.ref

import java.lang.ref.WeakReference
import playability.PosterUiModel

class WeakRef<T>(poster: PosterUiModel) {
  val ref = WeakReference<T>(poster as T)
}
