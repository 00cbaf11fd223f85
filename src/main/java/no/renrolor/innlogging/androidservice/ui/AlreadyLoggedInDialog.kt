/*
 * Shows the already_logged_in_dialog layout as its own activity and closes it when the ok button
 * is tapped.
 */
package no.renrolor.innlogging.androidservice.ui

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import androidx.core.app.ActivityCompat

import no.renrolor.innlogging.library.R

class AlreadyLoggedInDialog : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.already_logged_in_dialog)
        // requireViewById throws if the layout has no view with id ok.
        ActivityCompat.requireViewById<Button>(this, R.id.ok).setOnClickListener {
            finish()
        }
    }

}
