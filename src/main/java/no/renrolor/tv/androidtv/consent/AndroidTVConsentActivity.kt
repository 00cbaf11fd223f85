/*
 * Shows a consent message for the terms ID passed in the intent and handles the user's response on
 * a TV remote. onCreate checks the ID, binds the layout, connects each view-model state stream to
 * its handler and then asks for the consent info. The back key pops any fragment first; otherwise
 * it postpones, or cancels when postponing is not allowed.
 */
package no.renrolor.tv.androidtv.consent

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import consentmodel.AcceptHandler
import consentmodel.ConsentViewModel
import consentmodel.MessageHandler
import consentmodel.PostponeHandler
import consentmodel.ScrollHandler
import consentmodel.TermsHandler
import injection.ActivityInjector
import locale.LocaleContextWrapper
import locale.LocaleEntryPoint
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import us.ConsentBinding

class AndroidTVConsentActivity : AppCompatActivity() {

    private val viewModel: ConsentViewModel by viewModel()
    /**
     * Built on first use, which is setContentView in onCreate; the unsynchronized lazy relies on
     * main-thread access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConsentBinding.inflate(layoutInflater) }
    /**
     * Set in onCreate only after the intent ID is checked; back presses read it.
     */
    private lateinit var termsId: String

    override fun attachBaseContext(newBase: Context) {
        // Resources for the whole activity come from this locale-aware context supplied by Koin.
        super.attachBaseContext(LocaleContextWrapper(newBase, get<LocaleEntryPoint>()))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            try {
                // Postponing is allowed when the extra is absent.
                if (intent.getBooleanExtra("CAN_POSTPONE", true)) {
                    viewModel.postpone(termsId)
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            } catch (e: Exception) {
                // Fail silently
            }
            // Runs after both branches, so the default back handling follows a postpone or a
            // finish.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val termsId = intent.getStringExtra("TERMS_ID")
        // Without a terms ID the activity returns RESULT_CANCELED and stops before any binding.
        if (intent == null || termsId == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        this.termsId = termsId
        setContentView(binding.root)

        viewModel.acceptState.observe(this, AcceptHandler(this))
        viewModel.postponeState.observe(this, PostponeHandler(this))
        viewModel.termsState.observe(this, TermsHandler(this))
        viewModel.messageState.observe(this, MessageHandler(this))
        viewModel.scrollState.observe(this, ScrollHandler(this))

        // Observers are already registered, so the loaded terms reach their handlers.
        viewModel.getConsentInfo(termsId)

        get<ActivityInjector>().injectInto(this)
    }

    // D-pad up/down scrolls the message; once the end is visible, down moves focus to the accept button
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key handling applies only when no fragment is shown over the message.
        if (supportFragmentManager.backStackEntryCount == 0) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                with(binding) {
                    scrollView.requestFocus()
                    scrollView.smoothScrollBy(0, -10)
                    return true
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                with(binding) {
                    val scrollY = scrollView.scrollY
                    // With a 400 px view, scrollY 200 and a 600 px message, 600 >= 600 moves focus
                    // to accept.
                    if (scrollView.height + scrollY >= message.height) {
                        acceptButton.requestFocus()
                    } else {
                        scrollView.requestFocus()
                        scrollView.smoothScrollBy(0, 10)
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
