/*
 * Writes the current content state to the data store as the flexible version override.
 */
package app.inappupdate2

import app.inappupdate.InAppUpdateDataStore
import androidx.compose.runtime.MutableState

internal suspend fun SetFlexibleUpdateCoroutine(
  content: MutableState<Long?>,
  viewModel: InAppUpdateDataStore,
) {
  viewModel.setFlexibleVersionOverride(content.value)
}
