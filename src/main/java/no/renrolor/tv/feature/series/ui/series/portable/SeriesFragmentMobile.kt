/*
 * Hosts the mobile series screen as a ComposeView inside a fragment, with its view model built
 * from a parcelable navigation argument. Once the view exists, observers send view-model flows to
 * toasts, navigation and share intents. A refresh from the activity-scoped login prompt reloads
 * the series. Compose events come back through handleEvent, which does any platform work first and
 * then always forwards the event to the view model.
 */
package no.renrolor.tv.feature.series.ui.series.portable

import epg.SeriesId
import navigation.navigateTo
import app.common.NavigationModel
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.theme.ColorSchemeLocal
import activity.ActivityViewModel
import logging.reportNonFatal
import app.tasks.ToastHelper
import app.tasks.IntentHelper
import no.renrolor.tv.R
import selrilix.SelrilixService
import fragmentutil.collectWhenStarted
import fragmentutil.onEach
import toast.showToast
import series.common.SeriesUiEvent
import app.series.ui.SeriesViewModel
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import kotlin.time.Duration.Companion.seconds

@Keep
internal class SeriesFragmentMobile : Fragment() {
    /**
     * The parameters are built lazily on first access, from onViewCreated or the composition. That
     * first access throws IllegalStateException if the fragment arguments lack a usable navigation
     * model.
     */
    val seriesViewModel: SeriesViewModel by viewModel {
        createNavigationModel(this)
    }

    private val selrilixService: SelrilixService by inject()

    /**
     * Scoped to the activity, so the login prompt state and refreshFlow are shared beyond this
     * fragment.
     */
    private val loginPromptViewModel: ActivityViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // Runs until the view lifecycle ends, and each navigationFlow value is shown as a toast,
        // not used for navigation.
        viewLifecycleOwner.lifecycleScope.launch {
            seriesViewModel.navigationFlow.collect {
                ToastHelper.showToast(context, it.resolve(requireContext()))
            }
        }

        onEach(seriesViewModel.loadingFlow) {
            with(loginPromptViewModel) {
                // Only a true loading value dismisses the prompt; false leaves it as it is.
                if (it) dismiss()
            }
        }

        collectWhenStarted(loginPromptViewModel.refreshFlow) {
            seriesViewModel.getSeries()
            ToastHelper.showToastWithLayout(context, getString(R.string.series_logged_in_toast), R.layout.custom_toast)
        }

        onEach(seriesViewModel.seasonFlow) {
            // Each seasonFlow value must be a NavigationModel, or this cast throws.
            this@SeriesFragmentMobile.navigateTo(it as NavigationModel)
        }

        onEach(seriesViewModel.messageFlow) { message ->
            ToastHelper.showToastWithLayout(context, message.resolve(requireContext()), R.layout.custom_toast)
        }

        // Each value is destructured into item text and share URL. The handler then suspends for
        // one second after opening the share intent.
        onEach(seriesViewModel.state) { (itemText, shareUrl) ->
            IntentHelper.shareLink(requireContext(), shareUrl, itemText)
            delay(1.seconds)
        }
    }

    fun handleEvent(event: SeriesUiEvent) {
        // Only events needing the Activity, the back dispatcher or the Selrilix service are
        // handled here. All others fall through to the else branch.
        when (event) {
            is SeriesUiEvent.OnLoadSelrilix -> {
                loadSelrilix(event.selrilixIdentifier.id)
            }

            SeriesUiEvent.OnLoginClicked -> {
                // The context can be a non-Activity or null once detached. In that case login is
                // not launched and a non-fatal report is logged instead.
                val activity = context as? Activity
                if (activity != null) {
                    loginPromptViewModel.loginNavigator.launchLogin(activity = activity)
                } else {
                    reportNonFatal(message = "Could not log in because of missing activity", "", null)
                }
            }

            SeriesUiEvent.OnNavigateUpClicked -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            is SeriesUiEvent.OnToastRequested -> {
                // A null message shows no toast.
                event.message?.let { message -> showToast(activity, message)?.show() }
            }

            else -> {}
        }

        // Runs for every event, including the ones handled above.
        seriesViewModel.handleEvent(event)
    }

    private fun loadSelrilix(selrilixIdentifier: String) {
        selrilixService.setSelrilixBasedOnContent(
            SeriesId(selrilixIdentifier),
            false,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(inflater.context).apply {
        setTag(R.id.consume_window_insets_tag, true)
        // The composition is disposed with the fragment's view tree, not with the fragment, so it
        // is rebuilt when the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ColorSchemeLocal.ThemedAppContent {
                SeriesContent()
            }
        }
    }

    private companion object {
        private fun createNavigationModel(fragment: SeriesFragmentMobile): ParametersHolder {
            val errorMessage =
                "Missing NavigationModel argument for ${fragment::class}. Expected NavigationModel with argumentKey: argument:navigationModel"
            val arguments = fragment.arguments ?: throw IllegalStateException(errorMessage)
            // On API 33 and later the typed getParcelable is used. Earlier versions read an
            // untyped Parcelable and cast with as?, so a value of another type becomes null and
            // throws the same exception as a missing one.
            val navigationModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("argument:navigationModel", SeriesNavigationModelLegacy::class.java)
            } else {
                arguments.getParcelable<Parcelable>("argument:navigationModel") as? SeriesNavigationModelLegacy
            } ?: throw IllegalStateException(errorMessage)
            // The legacy model is converted and passed as the single parameter for creating
            // SeriesViewModel.
            return parametersOf(navigationModel.createNavigationModel())
        }
    }
}
