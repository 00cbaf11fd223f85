package we

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.compose3.SelrilixString.Factory.of
import app.login4.LoginRepository
import no.renrolor.tv.feature.login.R

/**
 * The EEA intro's text: signed out, the user logs in to confirm the residency; signed in, the
 * residency of the account is confirmed (the same split as the device-code screen's EEA title).
 */
class EeaIntroViewModel(resources: Resources, loginRepository: LoginRepository) : ViewModel() {
    val uiModel = EeaIntroFragmentUiModel(
        eeaIntroText = resources.getString(
            if (loginRepository.isChildProfile()) R.string.eea_intro_text_logged_in else R.string.eea_intro_text
        ).of()
    )
}
