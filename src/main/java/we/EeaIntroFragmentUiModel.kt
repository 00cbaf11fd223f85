package we

import app.compose3.SelrilixString

/** What the EEA intro shows below its headline. */
data class EeaIntroFragmentUiModel(val eeaIntroText: SelrilixString)
