package app.ui.compose

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
Save function that only saves the current value if this Activity's isChangingConfigurations()
method returns true (indicating that the restorable instance state is being stored in association
with a configuration change). isChangingConfigurations() will return true when the system is
about to immediately recreate the Activity again due to a configuration change.
 */
internal class ConfigurationChangeSaver(
    private val context: Context,
    private val originalSaver: Saver<Any, Any>,
) : (SaverScope, Any) -> Any? {
    /**
     * The value is saved only when an Activity is being recreated for a configuration change;
     * otherwise null is returned, so the value does not survive process death.
     */
    override fun invoke(scope: SaverScope, originalValue: Any): Any? {
        if (context is Activity && context.isChangingConfigurations) {
            return with(originalSaver) { scope.save(originalValue) }
        }
        return null
    }
}
