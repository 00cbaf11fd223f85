package app.profiles

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.onboarding.ui.NavigateToTargetCoroutine
import kotlinx.coroutines.launch

/**
 * After the picker's logo animation: closes [fragment] and opens the target of its navigation model
 * in [activity], the welcome video over it where [showBranoTecAtEnd] and the target takes it.
 */
fun navigateToTargetFragment(fragment: Fragment, activity: FragmentActivity, showBranoTecAtEnd: Boolean) {
    fragment.lifecycleScope.launch { NavigateToTargetCoroutine(fragment, showBranoTecAtEnd, activity)(this) }
}
