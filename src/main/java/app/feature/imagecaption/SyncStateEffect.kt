package app.feature.imagecaption

import runtime.MutableValue

// Copies the source value into the target state
fun SyncStateEffect(
  target: MutableValue<Boolean>,
  source: MutableValue<Boolean>,
) {
  // One-way copy, so any direct change to target is overwritten on the next call.
  target.value = source.value
}
