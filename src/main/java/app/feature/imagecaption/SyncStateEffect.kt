package app.feature.imagecaption

import androidx.compose.runtime.MutableState

// Copies the source value into the target state
fun SyncStateEffect(
  target: MutableState<Boolean>,
  source: MutableState<Boolean>,
) {
  // One-way copy, so any direct change to target is overwritten on the next call.
  target.value = source.value
}
