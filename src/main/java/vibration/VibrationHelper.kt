/*
 * Plays short haptic feedback, choosing effects by Android version. The Vibrator is fetched lazily
 * on first use. Below Android Q, every method falls back to the same fixed-length one-shot
 * vibration.
 */
package vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibrationHelper(context: Context) {

    val vibrator: Vibrator by lazy { context.getSystemService(Vibrator::class.java) }

    /**
     * true asks for strong feedback and false for a light click. Below Q, both values give the
     * same 50 ms buzz.
     */
    fun vibrateFeedback(vibrate: Boolean) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // The tick plus quick-rise composition is used only when strong feedback is asked
                // for and the device supports both primitives; otherwise this falls back to a
                // predefined heavy click.
                val effect = if (vibrate && vibrator.areAllPrimitivesSupported(VibrationEffect.Composition.PRIMITIVE_TICK, VibrationEffect.Composition.PRIMITIVE_QUICK_RISE)) {
                    VibrationEffect.startComposition()
                        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_TICK)
                        .addPrimitive(VibrationEffect.Composition.PRIMITIVE_QUICK_RISE)
                        .compose()
                } else {
                    VibrationEffect.createPredefined(if (vibrate) VibrationEffect.EFFECT_HEAVY_CLICK else VibrationEffect.EFFECT_CLICK)
                }
                vibrator.vibrate(effect)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val effect = VibrationEffect.createPredefined(
                    if (vibrate) VibrationEffect.EFFECT_HEAVY_CLICK else VibrationEffect.EFFECT_CLICK,
                )
                vibrator.vibrate(effect)
            }

            else -> @Suppress("Deprecation")
            // Predefined effects don't exist below Q, so a plain 50 ms vibration is used.
            vibrator.vibrate(FEEDBACK_DURATION_MS)
        }
    }

    fun vibrateTick() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                vibrator.vibrate(effect)
            }

            else -> @Suppress("Deprecation")
            vibrator.vibrate(FEEDBACK_DURATION_MS)
        }
    }

    fun vibrateClick() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                vibrator.vibrate(effect)
            }

            else -> @Suppress("Deprecation")
            vibrator.vibrate(FEEDBACK_DURATION_MS)
        }
    }

    companion object {
        /**
         * Fallback length, in milliseconds, for devices below Q.
         */
        private const val FEEDBACK_DURATION_MS = 50L
    }
}
