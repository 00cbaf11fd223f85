/*
 * Adapts Android's TextWatcher to a single callback that receives the current text on every
 * change.
 */
package no.renrolor.tv.feature.search.ui.view

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher constructor(private val listener: (String) -> Unit) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence is passed on as an empty string, so the listener never receives null.
        listener(s?.toString() ?: "")
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

}
