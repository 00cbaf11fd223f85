/*
 * Implements SearchListener with an onEvent that ignores every event.
 */
package app.search3

import app.di4.SearchListener

class NoOpListener : SearchListener {
  override fun onEvent() {
  }
}
