/*
 * Hosts the search screen in a fragment. The view model comes lazily from Koin's viewModel
 * delegate, and the view is a ComposeView drawing the themed search scaffold. After the view is
 * created, the fragment collects the view model's search events.
 */
package app.search3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.di4.ParametersLambda
import androidx.lifecycle.compose.LifecycleResumeEffect
import fragmentutil.collectFlow as collectWhenStarted
import app.search.SearchViewModelPortable
import avatarpicker.ActionCallbackBlock
import avatarpicker.MultiActionLambda2
import app.theme.ColorSchemeLocal.ThemedAppContent as NrkTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {

  val searchViewModel: SearchViewModelPortable by viewModel(parameters = ParametersLambda(5, this))

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(
    context = inflater.context,
  ).apply {
    setContent {
      val fragment = this@SearchFragment
      val viewModel = fragment.searchViewModel
      // Remembered per fragment so the resume effect gets the same effect object across
      // recompositions; the effect restarts when the view model changes.
      val onEvent = remember(fragment) { MultiActionLambda2(4, fragment) }
      LifecycleResumeEffect(viewModel, effects = onEvent)
      NrkTheme {
        SearchScaffold(fragment)
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Collects search events with the CREATED state, building a new ActionCallbackBlock for each
    // event and passing the event to it.
    collectWhenStarted(
      searchViewModel.searchEventsFlow,
      Lifecycle.State.CREATED,
      { ActionCallbackBlock(2, this)(it) },
    )
  }
}
