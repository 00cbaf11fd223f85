package consentmodel

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import no.renrolor.innlogging.library.consent.ConsentUserInfo
import no.renrolor.tv.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Shows the consent prompt of the loaded terms: its heading and button texts. Accept accepts the
 * terms; postpone is offered only where the terms may be postponed. Focus starts on the message.
 */
class TermsHandler(private val activity: AppCompatActivity) : Observer<ConsentUserInfo> {
    override fun onChanged(value: ConsentUserInfo) {
        val page = value.html.pleaseConsentPage
        val viewModel = activity.getViewModel<ConsentViewModel>()
        activity.findViewById<TextView>(R.id.heading).text = page.headingText
        activity.findViewById<Button>(R.id.accept_button).apply {
            text = page.buttonTextAccept
            setOnClickListener { viewModel.accept(value.id) }
        }
        activity.findViewById<Button>(R.id.postpone_button).apply {
            text = page.buttonTextPostpone
            visibility = if (value.canPostpone) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.postpone(value.id) }
        }
        activity.findViewById<View>(R.id.scroll_view).requestFocus()
    }
}
