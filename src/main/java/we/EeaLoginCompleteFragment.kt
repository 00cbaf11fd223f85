/*
 * Shows the EEA login-complete screen, whose single button goes back both when clicked and through
 * the action stored under back_action_tag. While its view exists, the fragment sets a color
 * override on SelrilixService, built from the base of the current default color set. It removes
 * that override in onDestroyView, keyed by this fragment's instance id.
 */
package we

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import java.util.UUID
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColorSet
import no.renrolor.tv.feature.login.R
import no.renrolor.tv.feature.login.databinding.FragmentEeaLoginCompleteBinding
import ui.keys.ButtonKeyListener
import selrilix.SelrilixService
import app.theme.toComposeColors
import app.lifecycle.FragmentViewBindingProperty
import org.koin.android.ext.android.getKoin

class EeaLoginCompleteFragment : Fragment(R.layout.fragment_eea_login_complete) {

    private val binding by FragmentViewBindingProperty(this, FragmentEeaLoginCompleteBinding::bind)

    /**
     * The service is looked up from Koin on first use in onViewCreated, and the same instance is
     * reused in onDestroyView.
     */
    private val viewModelLazy = lazy { getKoin().get<SelrilixService>() }

    /**
     * The id is created once per fragment instance, so setOverride and removeOverride use the same
     * key even after the view is recreated.
     */
    private val instanceId = UUID.randomUUID().toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.button) {
            setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // The tag stores the same back action as the click listener, for code that reads
            // back_action_tag.
            setTag(R.id.back_action_tag, { requireActivity().onBackPressedDispatcher.onBackPressed() })
            setOnKeyListener(ButtonKeyListener(this))
        }

        // The cast throws ClassCastException if the current color set is not a
        // DefaultSelrilixColorSet.
        val originalColors =
            (
                viewModelLazy.value.selrilixRepository.colorsFlow.value as DefaultSelrilixColorSet
                ).default.base
        val composeColors = originalColors.toComposeColors()
        viewModelLazy.value.setOverride(composeColors, instanceId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the override with the same instanceId undoes only this fragment's override.
        viewModelLazy.value.removeOverride(instanceId)
    }
}
