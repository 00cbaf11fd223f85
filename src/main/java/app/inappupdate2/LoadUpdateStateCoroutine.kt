/*
 * Reads both version overrides from the data store into the given states: the flexible one into
 * content, the immediate one into version.
 */
package app.inappupdate2

import app.inappupdate.InAppUpdateDataStore
import androidx.compose.runtime.MutableState

internal suspend fun LoadUpdateStateCoroutine(
  content: MutableState<Long?>,
  version: MutableState<Long?>,
  viewModel: InAppUpdateDataStore,
) {
  content.value = viewModel.getFlexibleVersionOverride()
  version.value = viewModel.getImmediateVersionOverride()
}
