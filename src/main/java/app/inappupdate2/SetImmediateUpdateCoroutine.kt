/*
 * Writes the current version state to the data store as the immediate version override.
 */
package app.inappupdate2

import app.inappupdate.InAppUpdateDataStore
import androidx.compose.runtime.MutableState

internal suspend fun SetImmediateUpdateCoroutine(
  viewModel: InAppUpdateDataStore,
  version: MutableState<Long?>,
) {
  viewModel.setImmediateVersionOverride(version.value)
}
