/*
 * Holds one untyped storage value whose runtime type depends on the constructor used: a settings
 * File, a state flow or map, a chapter list, or a G0_2. Each method casts storage to the type it
 * expects, so calling a method that does not match the constructor throws ClassCastException.
 */
package app.crashlytics

import S8.u_2
import V1.e0_2
import V1.U_2
import V1.d_2
import V1.P_2
import V1.h0_2
import X7.h_2
import d8.e_2
import kb.n_2
import z.F0_2
import z.G0_2
import z.r_2
import z.s_2
import android.util.Log
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

class SettingsStore : F0_2 {
  val storage: Any

  constructor(folder: e_2) {
    // loadCachedSettings works only on instances built with this constructor.
    storage = File(folder.c, "com.crashlytics.settings.json")
  }

  // Kind 2 holds a state flow; any other kind holds an empty map.
  constructor(kind: Int) {
    storage = when (kind) {
      2 -> MutableStateFlow<e0_2>(h0_2.b)
      else -> HashMap<Any?, Any?>()
    }
  }

  constructor(chapters: List<Any?>) {
    storage = chapters
  }

  constructor(pitch: Float, distance: Float, formatOverride: r_2?) {
    // Uses n_2 when formatOverride is given, otherwise u_2; d, e, f and h all delegate to this
    // wrapped G0_2.
    val animations: s_2 = if (formatOverride != null) n_2(pitch, distance, formatOverride) else u_2(pitch, distance)
    this.storage = G0_2<r_2>(animations)
  }

  override fun a(): Boolean {
    // Throws ClassCastException unless built from pitch and distance; otherwise always returns
    // false.
    storage as G0_2<r_2>
    return false
  }

  fun getState(): e0_2 = (storage as MutableStateFlow<e0_2>).value;

  override fun d(
    r: Long,
    fromUnit: r_2,
    toUnit: r_2,
    mode: r_2
  ): r_2 = (storage as G0_2<r_2>).d(r, fromUnit, toUnit, mode);

  override fun e(
    value: r_2,
    fromUnit: r_2,
    toUnit: r_2
  ): r_2 = (storage as G0_2<r_2>).e(value, fromUnit, toUnit);

  override fun f(
    value: r_2,
    fromUnit: r_2,
    toUnit: r_2
  ): Long = (storage as G0_2<r_2>).f(value, fromUnit, toUnit);

  override fun h(
    value: Long,
    fromUnit: r_2,
    storageUnit: r_2,
    mode: r_2
  ): r_2 = (storage as G0_2<r_2>)
    .h(value, fromUnit, storageUnit, mode);

	fun loadCachedSettings(): JSONObject? {
		// Levels 3 and 2 are Log.DEBUG and Log.VERBOSE.
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Checking for cached settings...")
		}
		var fis: FileInputStream? = null
		try {
			val settingsFile = storage as File
			if (settingsFile.exists()) {
				fis = FileInputStream(settingsFile)
				val settingsJson = h_2.i(fis)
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
			// Runs on every path, even when fis is still null because the file was missing.
			h_2.b(fis, "Error while closing settings cache file.")
		}
		return null
	}

  fun updateState(next: e0_2) = (storage as MutableStateFlow<e0_2>).update {
    // update may rerun this lambda under concurrent writes. U_2 and the initial h0_2.b are
    // replaced; d_2 takes next only when next.a is higher (3 then 5 switches, 5 then 5 stays); P_2
    // is kept.
    return@update when (it) {
      is U_2, h0_2.b -> { next }
      is d_2 -> {
        val existingVersion = it.a
        val newVersion = next.a

        if (newVersion > existingVersion) next
        else it
      }
      is P_2 -> { it }
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
