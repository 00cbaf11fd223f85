package app.crashlytics

import androidx.datastore.core.State
import androidx.datastore.core.ReadException
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.UnInitialized
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.persistence.FileStore
import androidx.compose.animation.core.VectorizedSpringSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import android.util.Log
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * One storage slot holds a File, state flow, map, list or spring animation spec depending on the constructor; each
 * member casts it and throws ClassCastException if the wrong constructor was used.
 */
class SettingsStore : VectorizedFiniteAnimationSpec<AnimationVector> {
  val storage: Any

  constructor(folder: FileStore) {
    storage = folder.getCommonFile("com.crashlytics.settings.json")
  }

  // Kind 2 holds a state flow; any other kind holds an empty map.
  constructor(kind: Int) {
    storage = when (kind) {
      2 -> MutableStateFlow<State<*>>(UnInitialized)
      else -> HashMap<Any?, Any?>()
    }
  }

  constructor(chapters: List<Any?>) {
    storage = chapters
  }

  constructor(pitch: Float, distance: Float, formatOverride: AnimationVector?) {
    // With a format override each dimension gets its own spring (VectorizedSpringSpec); without one, a single spring
    // built from pitch and distance serves every dimension.
    this.storage = if (formatOverride != null) VectorizedSpringSpec<AnimationVector>(pitch, distance, formatOverride)
      else VectorizedFloatAnimationSpec<AnimationVector>(FloatSpringSpec(pitch, distance))
  }

  override val isInfinite: Boolean get() {
    storage as VectorizedFiniteAnimationSpec<AnimationVector>
    return false
  }

  internal fun getState(): State<*> = (storage as MutableStateFlow<State<*>>).value;

  override fun getValueFromNanos(
    r: Long,
    fromUnit: AnimationVector,
    toUnit: AnimationVector,
    mode: AnimationVector
  ): AnimationVector = (storage as VectorizedFiniteAnimationSpec<AnimationVector>).getValueFromNanos(r, fromUnit, toUnit, mode);

  override fun getEndVelocity(
    value: AnimationVector,
    fromUnit: AnimationVector,
    toUnit: AnimationVector
  ): AnimationVector = (storage as VectorizedFiniteAnimationSpec<AnimationVector>).getEndVelocity(value, fromUnit, toUnit);

  override fun getDurationNanos(
    value: AnimationVector,
    fromUnit: AnimationVector,
    toUnit: AnimationVector
  ): Long = (storage as VectorizedFiniteAnimationSpec<AnimationVector>).getDurationNanos(value, fromUnit, toUnit);

  override fun getVelocityFromNanos(
    value: Long,
    fromUnit: AnimationVector,
    storageUnit: AnimationVector,
    mode: AnimationVector
  ): AnimationVector = (storage as VectorizedFiniteAnimationSpec<AnimationVector>)
    .getVelocityFromNanos(value, fromUnit, storageUnit, mode);

	/**
	 * Returns null when the file is missing or cannot be read or parsed; failures are logged, not
	 * thrown.
	 */
	fun loadCachedSettings(): JSONObject? {
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Checking for cached settings...")
		}
		var fis: FileInputStream? = null
		try {
			val settingsFile = storage as File
			if (settingsFile.exists()) {
				fis = FileInputStream(settingsFile)
				val settingsJson = CommonUtils.streamToString(fis)
				return JSONObject(settingsJson)
			} else {
				if (Log.isLoggable("FirebaseCrashlytics", 2)) {
					Log.v("FirebaseCrashlytics", "Settings file does not exist.")
				}
				return null
			}
		} catch (e: Exception) {
			Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
		} finally {
			// Runs on every path, including when fis is still null because the file was absent.
			CommonUtils.closeOrLog(fis, "Error while closing settings cache file.")
		}
		return null
	}

  /**
   * Version-guarded update: ReadException or the initial UnInitialized is always replaced, Data only by a strictly
   * higher version (equal keeps the old), and Final is never replaced.
   */
  internal fun updateState(next: State<*>) = (storage as MutableStateFlow<State<*>>).update {
    return@update when (it) {
      is ReadException<*>, UnInitialized -> { next }
      is Data<*> -> {
        val existingVersion = it.version
        val newVersion = next.version

        if (newVersion > existingVersion) next
        else it
      }
      is Final<*> -> { it }
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
