package consentmodel

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.tasks.ToastHelper
import no.renrolor.innlogging.core.NrkResult
import no.renrolor.innlogging.core.ResultState
import no.renrolor.tv.R

/** Once the terms are accepted the screen closes with RESULT_OK; a failure is told in a toast and the screen stays. */
class AcceptHandler(private val activity: AppCompatActivity) : Observer<NrkResult<Any?>> {
    override fun onChanged(value: NrkResult<Any?>) {
        when (value.resultState) {
            ResultState.Success -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            ResultState.Error -> ToastHelper.showToast(activity, activity.getString(R.string.error_message_generic))
            else -> Unit
        }
    }
}
