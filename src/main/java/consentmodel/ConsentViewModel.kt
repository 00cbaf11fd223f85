package consentmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.renrolor.innlogging.core.NrkResult
import no.renrolor.innlogging.library.consent.ConsentHandler
import no.renrolor.innlogging.library.consent.ConsentUserInfo

/**
 * The TV consent screen's state: the terms to consent to (the prompt's texts and whether they may
 * be postponed), the message text, where the message is scrolled to, and the outcome of accepting
 * or postponing them at the sign-in server.
 */
class ConsentViewModel internal constructor(private val consentHandler: ConsentHandler) : ViewModel() {

    private val mutableTermsState = MutableLiveData<ConsentUserInfo>()
    val termsState: LiveData<ConsentUserInfo> = mutableTermsState

    /** The terms' text; a failure to load them comes as an error result. */
    private val mutableMessageState = MutableLiveData<NrkResult<String>>()
    val messageState: LiveData<NrkResult<String>> = mutableMessageState

    /** The scroll position of the message: back to its top for each new text. */
    private val mutableScrollState = MutableLiveData<Int>()
    val scrollState: LiveData<Int> = mutableScrollState

    private val mutableAcceptState = MutableLiveData<NrkResult<Any?>>()
    val acceptState: LiveData<NrkResult<Any?>> = mutableAcceptState

    private val mutablePostponeState = MutableLiveData<NrkResult<Any?>>()
    val postponeState: LiveData<NrkResult<Any?>> = mutablePostponeState

    fun getConsentInfo(termsId: String) {
        viewModelScope.launch {
            consentHandler.getConsentInfo(termsId).collect { result ->
                val info = result.value
                if (result.isSuccess() && info != null) {
                    val page = info.html.pleaseConsentPage
                    mutableTermsState.value = info
                    mutableMessageState.value = NrkResult.success(
                        listOf(page.textBeforeTerms, page.terms, page.textAfterTerms).filter { it.isNotBlank() }.joinToString("\n\n")
                    )
                    mutableScrollState.value = 0
                } else {
                    mutableMessageState.value = NrkResult.failure(result.error ?: IllegalStateException("No terms $termsId"))
                }
            }
        }
    }

    fun accept(termsId: String) {
        viewModelScope.launch {
            consentHandler.acceptUserTerms(termsId).collect { mutableAcceptState.value = it }
        }
    }

    fun postpone(termsId: String) {
        viewModelScope.launch {
            consentHandler.postponeUserTerms(termsId).collect { mutablePostponeState.value = it }
        }
    }
}
